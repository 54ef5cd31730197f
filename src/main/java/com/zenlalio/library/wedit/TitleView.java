/*
 * Builds a title bar by inflating the title_view layout into itself and configuring it from
 * TitleView XML attributes. Those attributes set the background color, a left back image that
 * finishes the hosting Activity, an optional right image, right text and right button, and a
 * title. Clicks on the right-side views are forwarded to the single RightClickListener field, read
 * at click time. Because of that, a listener set after construction still takes effect. The
 * setters later change the title text, right text and right image.
 */
package com.zenlalio.library.wedit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlalio.library.R;

public class TitleView extends LinearLayout {
    private TextView textView;
    private int textColor;
    private ImageView rightImg;
    RightClickListener rightClickListener = null;
    private TextView rightTextView;

    public interface RightClickListener {
        void onRightClick();
    }

    public TitleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_view, this);
        // All attribute reads must stay before array.recycle() at the end of the constructor.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // 0x7b marks that no background color was given
        int bgColor = array.getColor(R.styleable.TitleView_bgColor, 0x7b);

        LinearLayout lLayout = findViewById(R.id.view_back);
        // A real color of exactly 0x7b also counts as "not given" and falls back to
        // top_bar_background.
        if (bgColor != 0x7b) {
            lLayout.setBackgroundColor(bgColor);
        } else {
            lLayout.setBackgroundColor(getResources().getColor(R.color.top_bar_background));
        }
        ImageView leftImg = findViewById(R.id.back_left);
        boolean canBack = array.getBoolean(R.styleable.TitleView_canBack, true);
        // This listener is attached even when canBack is false. The image is then only made
        // invisible. The cast requires the view's context to be an Activity.
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity=(Activity)context;
                activity.finish();
            }
        });
        if (canBack) {
            // Without a left attribute the lc_back image is used.
            leftImg.setImageResource(array.getResourceId(R.styleable.TitleView_left, R.mipmap.lc_back));
        } else {
            leftImg.setVisibility(View.INVISIBLE);
        }

        // Set when any of the right image, right text or right button is configured, and decides
        // below whether rightImg is hidden.
        boolean haveright = false;
        int rightImgSrc = array.getResourceId(R.styleable.TitleView_right, 0);
        rightImg = findViewById(R.id.back_right);
        // A resource id of 0 is the default for a missing right attribute, so the image stays in
        // its layout state.
        if (rightImgSrc != 0) {
            haveright = true;
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(rightImgSrc);
            rightImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onRightClick();
                    }
                }
            });
        }
        String rightText = array.getString(R.styleable.TitleView_rightText);
        rightTextView = findViewById(R.id.back_right_text);
        if (!TextUtils.isEmpty(rightText)) {
            haveright = true;
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
            rightTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onRightClick();
                    }
                }
            });
        }
        String rightBtn = array.getString(R.styleable.TitleView_rightBtn);
        if (!TextUtils.isEmpty(rightBtn)) {
            haveright = true;
            TextView rightBtnView = findViewById(R.id.back_right_btn);
            rightBtnView.setVisibility(View.VISIBLE);
            rightBtnView.setText(rightBtn);
            rightBtnView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onRightClick();
                    }
                }
            });
        }
        // If only text or a button was configured, rightImg keeps its layout visibility rather
        // than being hidden.
        if (!haveright) {
            rightImg.setVisibility(View.INVISIBLE);
        }


        textView = findViewById(R.id.back_text);
        // Kept in a field so both setText overloads reapply the same color, defaulting to
        // top_bar_text.
        textColor = array.getColor(R.styleable.TitleView_textColor, getResources().getColor(R.color.top_bar_text));
        CharSequence text = array.getText(R.styleable.TitleView_text);
        // Without a text attribute the title keeps its layout color until setText is called.
        if (text != null) {
            textView.setTextColor(textColor);
            textView.setText(text.toString());
        }
        array.recycle();
    }

    public void setOnRightListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setText(String title) {
        // A null or empty title is ignored, so the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            textView.setTextColor(textColor);
            textView.setText(title);
        }
    }

    public void setText(@StringRes int titleRes) {
        // No empty check here; titleRes must name an existing string resource.
        textView.setTextColor(textColor);
        textView.setText(titleRes);
    }

    public void setRightText(String rightText) {
        // An empty value hides the text. Otherwise each call shows it and installs a new listener
        // that replaces the previous one.
        if (TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(INVISIBLE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
            rightTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onRightClick();
                    }
                }
            });
        }
    }

    public void setRightImg(int imgRes) {
        // Zero or a negative value hides the image instead of loading a resource.
        if (imgRes > 0) {
            rightImg.setVisibility(VISIBLE);
            rightImg.setImageResource(imgRes);
            rightImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onRightClick();
                    }
                }
            });
        } else {
            rightImg.setVisibility(INVISIBLE);
        }
    }
}
