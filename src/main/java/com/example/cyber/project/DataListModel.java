/*
 * Append-only list of hadith records with indexed access; getDataInstance throws for any index
 * outside 0 to size minus 1.
 */
package com.example.cyber.project;

import java.util.ArrayList;

public class DataListModel
{
    private ArrayList<DataOfHadith> DataList=new ArrayList<>();
    public void setData(DataOfHadith data)
    {
        DataList.add(data);
    }

    public int getDataListSize()
    {
        return DataList.size();
    }
    public DataOfHadith getDataInstance(int i)
    {
        return DataList.get(i);
    }

}
