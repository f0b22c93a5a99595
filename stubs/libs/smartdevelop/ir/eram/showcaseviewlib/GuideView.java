// Stand-in for showcaseview (not served): only what the app calls.
package smartdevelop.ir.eram.showcaseviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/** Dims the window except the target view and shows a message next to it. */
public class GuideView extends FrameLayout {

    private final View target;
    private final Gravity gravity;
    private final GuideListener listener;
    private final TextView message;
    private final Paint dim = new Paint();
    private final RectF targetRect = new RectF();
    private final int margin;

    private GuideView(Builder builder) {
        super(builder.context);
        target = builder.targetView;
        gravity = builder.gravity;
        listener = builder.guideListener;
        margin = Math.round(16 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        setClickable(true);
        dim.setColor(0xB3000000);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(margin / 2f);
        message = new TextView(builder.context);
        message.setText(builder.title);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
        message.setTextColor(Color.BLACK);
        message.setBackground(background);
        message.setPadding(margin, margin, margin, margin);
        if (builder.dismissType == DismissType.insideMessageView) message.setOnClickListener(v -> dismiss());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(message, params);
    }

    /** Shows the guide over the window of the target view. */
    public void show() {
        ((ViewGroup) target.getRootView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (listener != null) listener.onDismiss(target);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(at);
        targetRect.set(at[0] - self[0], at[1] - self[1], at[0] - self[0] + target.getWidth(), at[1] - self[1] + target.getHeight());

        int width = message.getMeasuredWidth();
        int height = message.getMeasuredHeight();
        int x = gravity == Gravity.center ? (getWidth() - width) / 2 : Math.round(targetRect.centerX() - width / 2f);
        x = Math.max(margin, Math.min(x, getWidth() - width - margin));
        int y = targetRect.bottom + margin + height <= getHeight()
                ? Math.round(targetRect.bottom) + margin : Math.round(targetRect.top) - margin - height;
        message.layout(x, y, x + width, y + height);
    }

    /**
     * Draws only the dim with a square-cornered hole over the target. The library's GuideView also
     * draws an indicator line and circle between the target and its message.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(targetRect, Path.Direction.CW);
        canvas.drawPath(path, dim);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private int titleTextSize = 14;
        private Gravity gravity = Gravity.auto;
        private View targetView;
        private DismissType dismissType = DismissType.insideMessageView;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** In sp. */
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.guideListener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
