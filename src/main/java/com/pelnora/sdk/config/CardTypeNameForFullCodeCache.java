/*
 * Records, for each card-type name, whether that card's number is shown in full or with its last
 * four digits hidden, in one process-wide instance that is created lazily. Every read, write and
 * removal first lowercases the name, so lookups ignore case. Null or empty names are ignored.
 * Flags are stored as the strings "1" and "0" and read back through a text-to-boolean check, so a
 * name that was never set reads as hidden.
 */
package com.pelnora.sdk.config;

import java.util.concurrent.ConcurrentHashMap;

//保存点开之后显示完整号码还是隐藏后4位号码的状态
public class CardTypeNameForFullCodeCache
{
    /**
     * Maps a lowercased card name to "1" or "0". The getter hands this map out directly, so
     * entries put through it skip the lowercasing the setter applies.
     */
    private ConcurrentHashMap<String, String> mIdCardName2ShowFullCodeMap = null;

    private CardTypeNameForFullCodeCache()
    {

    }

    private boolean conver2Boolean(String item)
    {
        // Matches any of four truthy spellings, ignoring case. Null or any other text, for example
        // "0", gives false.
        if ("是".equalsIgnoreCase(item) || "1".equalsIgnoreCase(item) || "true".equalsIgnoreCase(item) || "yes".equalsIgnoreCase(item))
        {
            return true;
        }
        else {
            return false;
        }
    }

    private void initIdCardName2ShowFullCodeMap()
    {
        mIdCardName2ShowFullCodeMap = new ConcurrentHashMap<String, String>();
    }

    private static volatile CardTypeNameForFullCodeCache instance = null;
    /**
     * Uses double-checked locking. The volatile field lets the unlocked fast path return once the
     * instance is set, and the second check under the lock keeps two racing threads from each
     * building an instance.
     */
    public static CardTypeNameForFullCodeCache instance()
    {
        if (instance != null)
        {
            return instance;
        }
        else
        {
            synchronized(CardTypeNameForFullCodeCache.class)
            {
                if (instance != null)
                {
                    return instance;
                }
                else
                {
                    // publish the instance only after its map is ready
                    CardTypeNameForFullCodeCache cache = new CardTypeNameForFullCodeCache();
                    cache.initIdCardName2ShowFullCodeMap();
                    instance = cache;
                }
            }
        }

        return instance;
    }

    public void clearCurrentShowCodeNumberByCardName(String cardName)
    {
        if (cardName == null || cardName.length() == 0)
        {
            return;
        }

        cardName = cardName.toLowerCase();

        if (!mIdCardName2ShowFullCodeMap.containsKey(cardName))
        {
            return;
        }

        mIdCardName2ShowFullCodeMap.remove(cardName);
    }

    public ConcurrentHashMap<String, String> getIdCardName2ShowFullCodeMap()
    {
        return mIdCardName2ShowFullCodeMap;
    }

    //返回boolean值，true显示完整号码，false隐藏号码
    public boolean getCurrentShowCodeNumberByCardName(String cardName)
    {
        boolean ret = false;

        if (cardName == null || cardName.length() == 0)
        {
            return ret;
        }


        cardName = cardName.toLowerCase();

        String strRet = mIdCardName2ShowFullCodeMap.get(cardName);
        // A name never set yields null, which conver2Boolean turns into false, so the default is
        // the hidden form.
        ret = conver2Boolean(strRet);

        return ret;
    }

    //设置boolean值,true显示完整号码，false隐藏后4位号码
    public void setCurrentShowCodeNumberByCardName(String cardName, boolean isShow)
    {
        if (cardName == null || cardName.length() == 0)
        {
            return;
        }

        cardName = cardName.toLowerCase();
        String strShow = null;

        if (isShow)
        {
            // Stored as text so that conver2Boolean's "1" match maps it back to true, and "0"
            // falls through to false.
            strShow = "1";
        }
        else
        {
            strShow = "0";
        }

        mIdCardName2ShowFullCodeMap.put(cardName, strShow);
    }
}
