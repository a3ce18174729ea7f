/*
 * Puts its own line breaks into the text. setAdaptiveText sets the string, then adaptiveText
 * rereads it, measures each source line with the view's paint, and breaks characters onto new
 * lines wherever the running width would go beyond the space between the paddings.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class SDAdaptiveTextView extends TextView {
    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    public SDAdaptiveTextView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }
    /**
     * 传字符串 自适应换行
     * */
    public void setAdaptiveText(String str) {
        setText(str);
        // The first setText lets adaptiveText read the string back from the view. Measuring uses
        // the current width, so before layout the width is 0 and each character ends up on its own
        // line.
        setText(adaptiveText(this));
    }

    private String adaptiveText(TextView partDetailTx){
        String content = partDetailTx.getText().toString();
        Paint textViewPaint = partDetailTx.getPaint();// 获取TextView的画笔对象;
        float textViewWidth = partDetailTx.getWidth() - partDetailTx.getPaddingLeft() - partDetailTx.getPaddingRight();// 获取TextView控件除去两边边距的总宽度;
        // Removing \r means Windows line endings split cleanly on \n and leave no stray
        // characters.
        content = content.replaceAll("\r","");
        String[] contentBySeparator = content.split("\n");
        StringBuilder stringBuilder = new StringBuilder();
        boolean firstLine = true;
        for (String str : contentBySeparator){
            // A newline goes between source lines, never after the last one.
            if (!firstLine){
                stringBuilder.append("\n");
            }
            firstLine = false;
            //若TextView控件可以放得下单行数据 只需将该数据追加到stringBuilder中
            if (textViewPaint.measureText(str) <= textViewWidth){
                stringBuilder.append(str);
            }else{
                //TextView控件放不下该行数据
                float width = 0;
                for (int i=0; i!=str.length(); ++i){
                    char ch = str.charAt(i);
                    // Each character is measured alone, so spacing between neighbouring characters
                    // is not counted.
                    float chWidth = textViewPaint.measureText(String.valueOf(ch));
                    width += chWidth;
                    // The width == chWidth check always places the first character of a new line,
                    // even when it is wider than the view, which stops the loop from repeating
                    // forever. Example: 30px characters in a 100px view give 90 after three; the
                    // fourth reaches 120, so a break is added.
                    if (width <= textViewWidth || width == chWidth){
                        stringBuilder.append(ch);
                    }else{
                        stringBuilder.append("\n");
                        width =0;
                        // Moving i back one makes the loop retry the character that did not fit,
                        // now at the start of the new line.
                        --i;
                    }
                }
            }


        }
        return stringBuilder.toString();
    }

}
