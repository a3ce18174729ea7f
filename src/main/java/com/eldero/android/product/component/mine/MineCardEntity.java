/*
 * Holds one card for the mine page, readable only through getters. Unset image ids read as 0, and
 * unset strings and the action list read as null, so callers must check before use.
 */
package com.eldero.android.product.component.mine;

import java.util.List;

/**
 * “我的”页的一张卡证：背景与图标(地址，或无地址时的本地图片资源)、发证部门、名称、可办事项与是否已关联
 */
public class MineCardEntity {
    private String cardBgImgUrl;
    private int cardBgImgId;
    private String cardImgUrl;
    private int cardImgId;
    private String cardDeptName;
    private String cardName;
    private List<String> cardActs;
    /**
     * rele defaults to false.
     */
    private boolean rele;

    public String getCardBgImgUrl() {
        return cardBgImgUrl;
    }

    public int getCardBgImgId() {
        return cardBgImgId;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public int getCardImgId() {
        return cardImgId;
    }

    public String getCardDeptName() {
        return cardDeptName;
    }

    public String getCardName() {
        return cardName;
    }

    public List<String> getCardActs() {
        return cardActs;
    }

    public boolean isRele() {
        return rele;
    }
}
