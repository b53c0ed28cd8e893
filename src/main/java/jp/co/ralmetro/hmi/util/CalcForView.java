/*
 * Static layout helpers that give a row count for a list and a view's unconstrained measured
 * height.
 */
package jp.co.ralmetro.hmi.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

public class CalcForView {
    public static int calcCanShowListNum(@NonNull Context context, @NonNull ListView listView, float itemsHeight, int item1Height)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        int resultCount = 0;
        int calcHeight = 0;

        if(inflater != null)
        {
            // Counts rows until n item heights plus n-1 dividers reach itemsHeight, so at least 1
            // is returned; e.g. 250 with items of 100 and divider 10 gives 100, 210, 320, so 3.
            do
            {
                resultCount++;
                calcHeight = (resultCount * item1Height) + ((resultCount-1) * listView.getDividerHeight());
            }while(!(itemsHeight <= calcHeight));
        }
        return resultCount;
    }

    public static int calcViewHeight(@NonNull View view) {
        // UNSPECIFIED lets the view report its own desired height.
        view.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

}
