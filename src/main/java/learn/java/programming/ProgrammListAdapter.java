package learn.java.programming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import learn.java.programming.GetterSetter.GProgramm;

/**
 * Programs must hold only GProgramm objects, because getItemId and getView cast each item.
 */
public class ProgrammListAdapter extends BaseAdapter {

    CardView cardView;
    Context context;
    ArrayList programs;
    int tintIndex = 0;

    public ProgrammListAdapter(Context context, ArrayList programs) {
        this.context = context;
        this.programs = programs;
    }

    public static void setTextViewTint(TextView view, ColorStateList colorStateList) {
        // On API 21 exactly, tinting goes through AppCompatTextView's support method. Every other
        // level uses ViewCompat.
        if (Build.VERSION.SDK_INT == 21 && (view instanceof AppCompatTextView)) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) view;
            appCompatTextView.setSupportBackgroundTintList(colorStateList);
            return;
        }
        ViewCompat.setBackgroundTintList(view, colorStateList);
    }

    public int getCount() {
        return this.programs.size();
    }

    public Object getItem(int i) {
        return this.programs.get(i);
    }

    public long getItemId(int i) {
        return (long) ((GProgramm) this.programs.get(i)).get_id();
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and view is never reused.
        View inflate = View.inflate(this.context, R.layout.program_item, null);
        int[] intArray = new int[]{Color.parseColor("#ff1744"), Color.parseColor("#64dd17"), Color.parseColor("#ff6d00"), Color.parseColor("#3d5afe"), Color.parseColor("#d500f9"), Color.parseColor("#ffd600")};
        this.cardView = (CardView) inflate.findViewById(R.id.cardview);
        // -1 is opaque white.
        this.cardView.setBackgroundColor(-1);
        TextView textView = (TextView) inflate.findViewById(R.id.txtview);
        TextView textView2 = (TextView) inflate.findViewById(R.id.numtxt);
        // Colours cycle through the six entries in the order getView is called, not by position.
        // Rows 0 to 5 get colours 0 to 5 and row 6 gets colour 0 again. A row redrawn after
        // scrolling can change colour.
        if (this.tintIndex >= 6) {
            this.tintIndex = 0;
        }
        setTextViewTint(textView2, ColorStateList.valueOf(intArray[this.tintIndex]));
        this.tintIndex++;
        // Shows a 1-based number, so position 0 displays "1".
        textView2.setText("" + (i + 1));
        textView.setTypeface(null, 1);
        textView.setText(((GProgramm) this.programs.get(i)).getName());
        return inflate;
    }
}
