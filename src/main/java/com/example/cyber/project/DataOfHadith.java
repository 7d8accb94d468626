/*
 * Serializable record of one hadith row, holding the key id, Arabic text, English text, reference
 * and fav flag. DataBase fills it column by column, and update writes back only fav. Strings start
 * empty and numbers start at 0, and the three-argument constructor leaves Key_id and fav at 0.
 */
package com.example.cyber.project;

import java.io.Serializable;

public class DataOfHadith implements Serializable
{
    public int Key_id=0;
    public String ArabicText="",EngText="",Reference="";
    public int fav=0;

    public DataOfHadith()
    {

    }
    public DataOfHadith(String ArabicText,String EngText,String Reference)
    {
        this.ArabicText=ArabicText;
        this.EngText=EngText;
        this.Reference=Reference;
    }

    public int getKey_id()
    {
        return Key_id;
    }

    public void setKey_id(int key_id)
    {
        this.Key_id = key_id;
    }

    public String getArabicText()
    {
        return ArabicText;
    }

    public void setArabicText(String arabicText)
    {
        ArabicText = arabicText;
    }

    public String getEngText()
    {
        return EngText;
    }

    public void setEngText(String engText)
    {
        EngText = engText;
    }

    public String getReference()
    {
        return Reference;
    }

    public void setReference(String reference)
    {
        Reference = reference;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }


}
