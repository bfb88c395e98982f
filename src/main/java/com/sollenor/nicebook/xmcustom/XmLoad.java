/*
 * A FrameLayout that switches between its own content child and screens for loading, empty and
 * error states. Each state screen is inflated on first use, styled from attributes and cached by
 * id in viewCache. showLayout hides every cached view and then shows the requested one. After XML
 * inflation, onFinishInflate keeps only the first child as content, caches it under its view id
 * and starts in the loading state.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.shuqinovel.controller.R;

import java.util.HashMap;

public class XmLoad extends FrameLayout {
    /**
     * Stays -1 until onFinishInflate caches a content child.
     */
    public int currentViewId = -1;

    public final LayoutInflater inflater;
    /**
     * Keys mix two kinds of int: the content child's view id and the layout resource ids of the
     * state screens.
     */
    public final HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * A single instance serves the retry button and reads retryListener on each click, so a
     * listener set after the error screen was built still works.
     */
    public final ClickDispatcher clickDispatcher = new ClickDispatcher();
    public final int emptyImageRes, netOffImageRes;
    public final int textColor, textSize;
    public final int retryTextColor, retryTextSize;
    public final Drawable retryBackground;
    /**
     * Not final, since setEmptyText replaces it.
     */
    public String emptyText;
    public final String failText, retryText;
    public final int emptyLayoutRes, loadingLayoutRes, errorLayoutRes;
    public View.OnClickListener retryListener;

    public XmLoad(Context context) {
        this(context, null);
    }

    public XmLoad(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XmLoad(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflater = LayoutInflater.from(context);

        // Unset attributes fall back to the XmLoad_Theme style.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, com.shuqinovel.controller.R.styleable.XmLoad, defStyleAttr,
                        R.style.XmLoad_Theme);

        emptyImageRes = typedArray.getResourceId(R.styleable.XmLoad_xlEmptyImage, R.mipmap.xm_empt);
        emptyText = typedArray.getString(R.styleable.XmLoad_xlEmptyText);
        netOffImageRes =
                typedArray.getResourceId(R.styleable.XmLoad_xlErrorImage, R.mipmap.xm_netoff);
        failText = typedArray.getString(R.styleable.XmLoad_xlFailText);
        retryText = typedArray.getString(R.styleable.XmLoad_xlRetryText);

        // Text colors fall back to opaque grey 0xff999999 when neither the element nor
        // XmLoad_Theme sets them.
        textColor = typedArray.getColor(R.styleable.XmLoad_xlTextColor, 0xff999999);

        // Falls back to 16dp in pixels, for example 48 px at density 3.0.
        textSize = typedArray.getDimensionPixelSize(R.styleable.XmLoad_xlTextSize,
                (int) (16 * getResources().getDisplayMetrics().density));

        retryTextColor = typedArray.getColor(R.styleable.XmLoad_xlAgainColor, 0xff999999);

        retryTextSize = typedArray.getDimensionPixelSize(R.styleable.XmLoad_xlAgainSize,
                (int) (16 * getResources().getDisplayMetrics().density));

        // Can be null when unset; setBackground(null) then leaves the retry button without a
        // background.
        retryBackground = typedArray.getDrawable(R.styleable.XmLoad_xlAgainBackground);

        emptyLayoutRes =
                typedArray.getResourceId(R.styleable.XmLoad_xlEmptyLayout, R.layout.xmload_nu);

        loadingLayoutRes =
                typedArray.getResourceId(R.styleable.XmLoad_xlLoadingLayout, R.layout.xmload_oning);

        errorLayoutRes =
                typedArray.getResourceId(R.styleable.XmLoad_xlErrorLayout, R.layout.xmload_wrong);

        typedArray.recycle();
    }

    private void setContentView(@NonNull View view) {
        // A content child with no id returns View.NO_ID, which is -1 and equal to the starting
        // currentViewId.
        final int viewId = view.getId();
        currentViewId = viewId;
        viewCache.put(viewId, view);
    }

    public final void showLayout(int layoutResId) {
        // Hiding every cached view first leaves only the target visible after the call.
        for (View view : viewCache.values()) {
            view.setVisibility(GONE);
        }

        View targetView;
        // A cached screen is reused as it was first set up; only the empty text changes later,
        // through setEmptyText.
        if (viewCache.containsKey(layoutResId)) {
            targetView = viewCache.get(layoutResId);
        } else {
            // Inflating without attaching applies this layout's params. The view is then added
            // hidden and cached under its layout id.
            targetView = inflater.inflate(layoutResId, this, false);
            targetView.setVisibility(GONE);
            addView(targetView);
            viewCache.put(layoutResId, targetView);

            // Screens are set up only on first inflation, and every lookup is null-checked, so a
            // custom layout that lacks these ids still shows.
            if (layoutResId == emptyLayoutRes) {
                ImageView emptyImage = targetView.findViewById(R.id.image_no_da);
                if (emptyImage != null) emptyImage.setImageResource(emptyImageRes);

                TextView emptyTextView = targetView.findViewById(R.id.text_no_da);
                if (emptyTextView != null) {
                    emptyTextView.setText(emptyText);
                    emptyTextView.setTextColor(textColor);
                    emptyTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } else if (layoutResId == errorLayoutRes) {
                ImageView errorImage = targetView.findViewById(R.id.onBoarderImg);
                if (errorImage != null) errorImage.setImageResource(netOffImageRes);

                TextView errorText = targetView.findViewById(R.id.onBoardFail);
                if (errorText != null) {
                    errorText.setText(failText);
                    errorText.setTextColor(textColor);
                    errorText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                TextView retryTextView = targetView.findViewById(R.id.xmTryAgain);
                if (retryTextView != null) {
                    retryTextView.setText(retryText);
                    retryTextView.setTextColor(retryTextColor);
                    retryTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, retryTextSize);
                    retryTextView.setBackground(retryBackground);
                    retryTextView.setOnClickListener(clickDispatcher);
                }
            } else {
                LottieAnimationView gifImageView = targetView.findViewById(R.id.image_ld_cov);
            }
        }

        targetView.setVisibility(VISIBLE);
    }

    public final void showCurrent() {
        // Shows the content child by its cached id and makes this view's background transparent.
        showLayout(currentViewId);
        setBackgroundResource(R.color.transparent);
    }

    public final void showLoading() {
        showLayout(loadingLayoutRes);
    }

    public final void showEmpty() {
        showLayout(emptyLayoutRes);
    }

    public final void showError() {
        showLayout(errorLayoutRes);
    }

    public final void setEmptyText(String text) {
        emptyText = text;
        // If the empty screen doesn't exist yet, only the field changes, and showLayout applies it
        // when it first inflates the screen.
        if (viewCache.containsKey(emptyLayoutRes)) {
            View emptyView = viewCache.get(emptyLayoutRes);
            TextView emptyTextView = emptyView.findViewById(R.id.text_no_da);
            if (emptyTextView != null) {
                emptyTextView.setText(text);
            }
        }
    }

    private final class ClickDispatcher implements OnClickListener {

        @Override
        public void onClick(View v) {
            View.OnClickListener listener = retryListener;
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Without children there is no content, and no state screen is shown.
        if (getChildCount() == 0) return;

        if (getChildCount() > 1) {
            // Only the first child is kept as content; any further children are removed.
            removeViews(1, getChildCount() - 1);
        }

        View realContentView = getChildAt(0);
        setContentView(realContentView);
        // The view starts in loading, and a later call to showCurrent, showEmpty or showError
        // moves it on.
        showLoading();
    }
}
