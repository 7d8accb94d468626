/*
 * Launches MainActivity under Robolectric and prints the toolbar title and the first rows of two
 * lists, read by view id name. It prints what it finds and asserts nothing. print resolves each
 * list, asks its adapter for row views, and texts flattens each row into the words it visibly
 * shows.
 */
import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (Controller from the manifest, then the launcher activity) and
 * prints what the screen shows. Run it with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp
{
    @Test
    public void launch() throws Exception
    {
        // The class is loaded by name, and asSubclass throws ClassCastException if it is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName("com.example.cyber.project.MainActivity").asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // Runs the work queued on the main thread, so lists filled by posted work have their rows
        // before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        print(activity, "left_drawer", "Drawer", 10);
        print(activity, "listHadith", "List", 5);
    }

    private static void print(Activity activity, String id, String name, int rows)
    {
        // getIdentifier returns 0 for an unknown name, and findViewById then returns null, so the
        // next line throws.
        ListView list = (ListView) activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        ListAdapter adapter = list.getAdapter();
        System.out.println(name + " (" + adapter.getCount() + " rows):");
        // Caps the output at the requested rows. For example, a 40-row list with rows 5 prints
        // rows 0 to 4.
        for (int i = 0; i < Math.min(rows, adapter.getCount()); i++)
        {
            System.out.println("  " + i + ": " + texts(adapter.getView(i, null, list)).trim());
        }
    }

    private static String texts(View view)
    {
        // A hidden view adds nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        String all = "";
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
