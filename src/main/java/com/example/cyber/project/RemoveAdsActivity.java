/*
 * Shows a dialog offering the ad-removal purchase while in-app billing is set up in the background
 * with a key produced by getValue. When setup finishes, an inventory query runs; if the unlock SKU
 * is already owned, savePurchase records it and closes the screen with RESULT_OK. Pressing Remove
 * calls onUpgradeClick, which starts the purchase flow only after setup has finished. The outcome
 * returns through onActivityResult to the helper, which then calls mPurchaseFinishedListener. The
 * inPurchase flag links the click handler, the purchase listener and onBackPressed, so a purchase
 * cannot be launched twice and back is ignored while one runs.
 */
package com.example.cyber.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RemoveAdsActivity extends Activity {
    static final String TAG = "Quran Reading";
    /**
     * Field initializer that holds this activity, used as the dialog's context.
     */
    Context context = RemoveAdsActivity.this;

    IabHelper mHelper;

    /**
     * Becomes true once the unlock SKU is found in the inventory or bought; onUpgradeClick then
     * refuses to buy again.
     */
    boolean isUpgrade = false;

    /**
     * Set only when billing setup succeeds; until then onUpgradeClick logs an error instead of
     * launching a purchase.
     */
    boolean inappbuillingsetup = false;
    /**
     * True from launchPurchaseFlow until mPurchaseFinishedListener runs, on every exit path of
     * that listener.
     */
    boolean inPurchase = false;

    // SKU of the ad-removal purchase
    static final String SKU_UNLOCK = "sku_unlock";

    Button btnUpgrade;
    Button btnCancel;
    TextView tvHeader;
    TextView tvMsg;
    PurchasePreferences purchasePref;
    /**
     * Read from the EXITFROMAPP intent extra, default false; decides the negative button label and
     * what onCancelClick closes.
     */
    boolean exitFromApp;
    String cancelTag = "";

    // request code for the purchase flow
    static final int RC_REQUEST = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Hides the status bar so the activity is shown full screen behind the dialog.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        purchasePref = new PurchasePreferences(RemoveAdsActivity.this);
        exitFromApp = getIntent().getBooleanExtra("EXITFROMAPP", false);


        if (exitFromApp)
            cancelTag = "Exit";

        else
            cancelTag = "Cancel";

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Donate and Remove Ads");
        builder.setMessage("Please donate and remove ads to help us develop more valuable Islamic Applications for you.");
        builder.setCancelable(true);
        builder.setPositiveButton("Remove",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel() below also fires the OnCancelListener, which calls finish() on
                        // this activity.
                        onUpgradeClick(null);

                        dialog.cancel();
                    }
                });
        builder.setNegativeButton(cancelTag,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)

                    {
                        onCancelClick(null);
                        dialog.cancel();
                    }
                });
        // Returns true for every key, so the dialog consumes all key events; only BACK acts,
        // finishing the activity and dismissing the dialog.
        builder.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    finish();

                    arg0.dismiss();
                }
                return true;
            }
        });

        // Covers a tap outside the dialog (setCancelable(true)) and the cancel() calls in both
        // buttons: each of them ends the activity.
        builder.setOnCancelListener(new Dialog.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {

                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

        // The decrypted key is passed to IabHelper to verify purchase signatures; if getValue
        // fails, its initial value is passed instead.
        String value = getValue();

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, value);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            public void onIabSetupFinished(IabResult result) {

                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // The flag is set before the asynchronous inventory query, so purchases can be
                // launched even while that query is still running.
                inappbuillingsetup = true;
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }

        });
    }

    /**
     * Runs after setup succeeds. If the unlock SKU appears in the inventory, isUpgrade is set and
     * savePurchase finishes the activity. Because verifyDeveloperPayload returns true, ownership
     * alone decides the result.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");


            // Has the ad removal already been bought?
            Purchase gasPurchase = inventory.getPurchase(SKU_UNLOCK);
            isUpgrade = (gasPurchase != null && verifyDeveloperPayload(gasPurchase));
            // The log text is the reverse of the flag: isUpgrade true logs "Locked".
            Log.d(TAG, "Kalmas " + (isUpgrade ? "Locked" : "Unlocked"));
            if (isUpgrade) {
                showToast("Already Purchased");
                savePurchase();
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) {
                inPurchase = false;
                return;
            }

            // Every early return resets inPurchase first, so the Remove action works again after a
            // failed or abandoned purchase.
            if (result.isFailure()) {
                inPurchase = false;
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                inPurchase = false;
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }


            Log.d(TAG, "Purchase successful.");

            // Only the unlock SKU is recorded. Any other SKU still clears inPurchase but leaves
            // isUpgrade unchanged.
            if (purchase.getSku().equals(SKU_UNLOCK)) {
                // bought the ad removal!
                Log.d(TAG, "Purchased.");
                isUpgrade = true;
                showToast("Purchase Successful");
                savePurchase();

            }
            inPurchase = false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) return;

        // Pass the result to the helper; it handles purchase results itself
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Accepts every purchase; the developer payload is read but not checked.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        return true;
    }

    /**
     * Disposes the helper and nulls the field. The null checks in each billing callback depend on
     * this.
     */
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }

    }

    /**
     * Only logs at error level; nothing is shown to the user.
     */
    void complain(String message) {
        Log.e(TAG, "****Error: " + message);
    }

    /**
     * Builds a dialog with one OK button that closes it without a callback.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Centres a short toast on screen; used for the already-purchased and purchase-successful
     * messages.
     */
    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Does nothing while a purchase is running. If already upgraded or billing is not ready, it
     * only logs.
     */
    public void onUpgradeClick(View arg0) {

        if (!inPurchase) {

            if (isUpgrade) {

                complain("No need! You're subscribed");

            } else {
                if (inappbuillingsetup) {
                    // Set before launching, so a second tap during the flow returns at the
                    // inPurchase check.
                    inPurchase = true;
                    // The developer payload is an empty string, and the result is delivered to
                    // mPurchaseFinishedListener through onActivityResult.
                    mHelper.launchPurchaseFlow(this, SKU_UNLOCK, RC_REQUEST,
                            mPurchaseFinishedListener, "");
                } else {
                    complain("In-app builling not setup");

                }
            }
        }
    }

    /**
     * Creates the application's PurchasePreferences if it does not exist yet. It then sets the
     * in-memory isPurchase flag and the stored purchased flag, and finishes with RESULT_OK so the
     * caller can react.
     */
    public void savePurchase() {

        if (((Controller) getApplication()).purchasePref == null)

            ((Controller) getApplication()).purchasePref = new PurchasePreferences(RemoveAdsActivity.this);

        ((Controller) getApplication()).isPurchase = true;
        ((Controller) getApplication()).purchasePref.setPurchased(true);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void onCancelClick(View arg0) {

        // When opened with EXITFROMAPP, it also calls the static MainActivity.finishActivity()
        // before this activity finishes.
        if (exitFromApp) {

            MainActivity.finishActivity();

            finish();
        } else {

            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the purchase flow is in progress, so the activity stays alive to
        // receive its result.
        if (!inPurchase) {

            super.onBackPressed();
            setResult(RESULT_CANCELED, new Intent());
        }
    }

    // Decrypts the billing public key
    private String getValue() {
        // Returned unchanged when the key length check fails or decryption throws.
        String value = "";
        byte[] secretKey = {29, -39, -49, 44, 58, 28, -121, -70, 94, 70, -3, 34, -50, -14, 29, -95, -15, 125, 90, -58, 16, -18, -17, -118, 16, 83, 99, 7,
                -21, 59, 57, -101, -29, -123, 68, 15, -27, -36, -91, 70, 79, 99, -88, -92, -71, -62, 102, -119, -25, 39, -66, 80, -53, -98, 125, 2, -47, 96, 50, -127, -30,
                51, -11, -49, 117, 52, -123, 80, 2, -72, -103, -90, -34, 66, 45, -73, -120, 16, -73, 13, 111, 68, 82, 104, 71, -15, 52, 90, -82, 113, -110,
                115, -13, 125, -37, 97, -65, 32, -66, 14, -107, -63, -38, 107, 89, -89, -3, -31, 120, -98, 31, -109, 4, -99, -9, -65, 102, 115, 26, 97, 15, -128, -80, 101, 52, 75,
                -121, -49, -44, -111, 65, 119, -100, 24, -87, 88, -75, 4, 9, 98, 21, 85, 53, 103, -127, 6, 83, 37, 100, 6, -67, 2, -102, 66, 99, -52, -69, 120, -13, -63, 27, -4,
                -54, -88, -43, -121, -64, -102, 70, -23, 21, 80, 52, 113, 32, -15, -82, -105, -10, 108, 72, 38, -7, -101, 36, -124, -26, 118, 64, 15, 105, -29, -33, -8, 51, 11, -32,
                -35, 98, 121, -64, -112, 70, 67, -35, -102, -49, 72, -124, -64, -16, -107, -93, -97, -18, -103, -27, -8, -17, 118, 93, -74, -103, 71, 66, 66, -84, -94, 111, 34,
                112, -21, 82, 110, 16, 105, 106, -106, -70, 29, -97, 38, 38, 92, -127, 32, 46, 28, -27, 101, 104, -125, -10, 124, 52, -79, -47, 102, 1, 34, -114, -7, -25, 99, -77,
                -3, -98, -126, 63, -26, 13, 70, -32, -45, 124, -75, 42, -60, 39, 79, -3, 24, -24, 17, -122, 80, -13, 65, 103, 91, 37, 104, -53, 119, -56, -74, 65, -26, 88, 17,
                -58, -98, -67, 76, -58, 29, 115, -96, 95, 104, -126, 97, -43, -2, -66, 49, 47, -30, 82, 5, -119, -20, -79, 97, -40, -74, -43, -123, -118, -65, 100, 87, -77, 107,
                102, -60, 4, -31, -43, -58, 38, -114, 100, 20, 97, 53, 60, 15, 22, 89, 86, 83, 73, 117, 67, -74, -33, 2, 127, 3, 126, -124, 65, -29, 36, -118, 96, 99, 50, -93,
                -36, 12, -3, 104, -124, 62, 24, -9, -1, -28, -13, 64, 99, 41, 4, -125, -44, -22, -57, -123, 16, 41, 92, -90, -128, -59, 6, 11, 9, 22};
        // Both the key string and the decrypted bytes are treated as US-ASCII.
        final Charset ASCII = Charset.forName("US-ASCII");
        String initVector = "PLACEHOLDER_KEY!";
        final byte[] iv = initVector.getBytes(ASCII);
        // AES-128 needs exactly 16 key bytes; any other length returns without trying to decrypt.
        if (iv.length != 16) {
            return value;
        }
        try {
            // The 16 ASCII bytes of the string serve as the AES key.
            final SecretKeySpec skeySpec = new SecretKeySpec(iv, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // CBC mode with an IV of 16 zero bytes, so the same array always decrypts to the same
            // text.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[16]));

            // PKCS5 padding is removed by doFinal. A wrong key or a corrupted array throws a
            // GeneralSecurityException, which is caught below.
            byte[] decryptedBytes = cipher.doFinal(secretKey);
            value = new String(decryptedBytes, ASCII);

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return value;
    }
}
