// Stand-in for Tencent XG push's notification-click result: its action type (0 = opened) and the
// custom content (JSON) the message carried.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String customContent;
    private final long actionType;

    public XGPushClickedResult(String customContent, long actionType) {
        this.customContent = customContent;
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
