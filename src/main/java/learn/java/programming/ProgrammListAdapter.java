/*
 * Feeds a list of program entries to a list view. Each row shows its 1-based position on a tinted
 * label and the program name in bold. The tint cycles through six fixed colours in the order rows
 * are built, not by position, using a counter kept across calls.
 */
package learn.java.programming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class ProgrammListAdapter extends BaseAdapter {

    CardView cardView;
    Context context;
    /**
     * A raw list that must hold GProgramm objects, because getItemId and getView cast each
     * element.
     */
    ArrayList programs;
    /**
     * Index into the six colours for the next row that is built.
     */
    int tintIndex = 0;

    public ProgrammListAdapter(Context context, ArrayList programs) {
        this.context = context;
        this.programs = programs;
    }

    /**
     * Only on API 21 does an AppCompatTextView get the tint through its support method. Every
     * other version or view goes through ViewCompat.
     */
    public static void setTextViewTint(TextView view, ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && (view instanceof AppCompatTextView)) {
            ((AppCompatTextView) view).setSupportBackgroundTintList(colorStateList);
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

    /**
     * Returns the program's database id, not its position.
     */
    public long getItemId(int i) {
        return ((GProgramm) this.programs.get(i)).get_id();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View row = View.inflate(this.context, R.layout.program_item, null);
        int[] colors = new int[]{Color.parseColor("#ff1744"), Color.parseColor("#64dd17"), Color.parseColor("#ff6d00"), Color.parseColor("#3d5afe"), Color.parseColor("#d500f9"), Color.parseColor("#ffd600")};
        this.cardView = (CardView) row.findViewById(R.id.cardview);
        this.cardView.setBackgroundColor(Color.WHITE);
        TextView nameText = (TextView) row.findViewById(R.id.txtview);
        TextView numberText = (TextView) row.findViewById(R.id.numtxt);
        // Resetting before use keeps the index in 0..5, so the seventh row built wraps back to
        // colors[0]. Rows are rebuilt as the list scrolls, so one position can get a different
        // colour each time.
        if (this.tintIndex >= 6) {
            this.tintIndex = 0;
        }
        setTextViewTint(numberText, ColorStateList.valueOf(colors[this.tintIndex]));
        this.tintIndex++;
        // Position 0 is shown as "1".
        numberText.setText("" + (position + 1));
        nameText.setTypeface(null, Typeface.BOLD);
        nameText.setText(((GProgramm) this.programs.get(position)).getName());
        return row;
    }
}
