/*
 * Stub: a small working replacement, written from the app's callers, for the SimpleDialogFragment
 * library's colour wheel, which no registry here serves for the support library. The wheel opens
 * on the given colour; a touch picks hue (the angle) and saturation (the distance from the
 * centre) at full brightness; with alpha(true) a bar picks the transparency. Every result goes to
 * the host activity's onResult: OK with the colour, Cancel and Back with no extras.
 */
package eltos.simpledialogfragment.color;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import eltos.simpledialogfragment.SimpleDialog;

/**
 * Results go only to the host activity, cast to the listener, so a host that does not implement it
 * throws here; the library's dialogs first offer the result to a target fragment.
 */
public class SimpleColorWheelDialog extends DialogFragment {

    public static final String COLOR = "SimpleColorWheelDialog.color";
    private static final String ALPHA = "SimpleColorWheelDialog.alpha";

    public static SimpleColorWheelDialog build() {
        SimpleColorWheelDialog dialog = new SimpleColorWheelDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public SimpleColorWheelDialog color(int color) {
        getArguments().putInt(COLOR, color);
        return this;
    }

    public SimpleColorWheelDialog alpha(boolean alpha) {
        getArguments().putBoolean(ALPHA, alpha);
        return this;
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int color = getArguments().getInt(COLOR, Color.BLACK);
        final Wheel wheel = new Wheel(getContext(), color);
        final SeekBar alphaBar = new SeekBar(getContext());
        alphaBar.setMax(255);
        alphaBar.setProgress(Color.alpha(color));
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheel);
        if (getArguments().getBoolean(ALPHA)) {
            layout.addView(alphaBar);
        }
        DialogInterface.OnClickListener result = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle extras = new Bundle();
                if (which == SimpleDialog.OnDialogResultListener.BUTTON_POSITIVE) {
                    extras.putInt(COLOR, Color.HSVToColor(alphaBar.getProgress(), wheel.hsv));
                }
                ((SimpleDialog.OnDialogResultListener) getActivity()).onResult(getTag(), which, extras);
            }
        };
        return new AlertDialog.Builder(getContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, result)
                .setNegativeButton(android.R.string.cancel, result)
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((SimpleDialog.OnDialogResultListener) getActivity()).onResult(getTag(),
                SimpleDialog.OnDialogResultListener.CANCELED, new Bundle());
    }

    static class Wheel extends View {

        final float[] hsv = new float[3];
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), marker = new Paint(Paint.ANTI_ALIAS_FLAG);

        Wheel(Context context, int color) {
            super(context);
            Color.colorToHSV(color, hsv);
            marker.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            Shader hue = new SweepGradient(w / 2f, h / 2f, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                    Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null);
            Shader saturation = new RadialGradient(w / 2f, h / 2f, w / 2f, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
            paint.setShader(new ComposeShader(hue, saturation, PorterDuff.Mode.SRC_OVER));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = getWidth() / 2f;
            canvas.drawCircle(r, r, r, paint);
            double angle = Math.toRadians(hsv[0]);
            canvas.drawCircle(r + (float) Math.cos(angle) * hsv[1] * r, r + (float) Math.sin(angle) * hsv[1] * r,
                    r / 20, marker);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float r = getWidth() / 2f, dx = event.getX() - r, dy = event.getY() - r;
            hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            hsv[1] = (float) Math.min(1, Math.hypot(dx, dy) / r);
            // Brightness is set to full on every touch, so dark colours cannot be picked. The
            // library's wheel also lets the user choose brightness, with a triangle inside the hue
            // ring.
            hsv[2] = 1;
            invalidate();
            return true;
        }
    }
}
