package com.example.cyber.project;

/**
 * One row of the navigation drawer: its index in R.array.items, its title and its icon.
 */
public class drawerModel
{
    public int position=0;
    public String DrawerTitle="";
    public int icon=0;

    public void setPosition(int position)
    {
        this.position = position;
    }

    public String getDrawerTitle()
    {
        return DrawerTitle;
    }

    public void setDrawerTitle(String drawerTitle)
    {
        DrawerTitle = drawerTitle;
    }

    public int getIcon()
    {
        return icon;
    }

    public void setIcon(int icon)
    {
        this.icon = icon;
    }
}
