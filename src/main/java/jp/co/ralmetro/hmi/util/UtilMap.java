/*
 * Geometry helpers for the map screen: a bounding rectangle around a set of coordinates, and view
 * positions in a shared root-relative pixel space. calcMapCenterOffset and calcMapSaveArea both
 * pass their views through getRelativePositionFromRootView, so both views must sit under the same
 * root for their rectangles to compare. Results come back as a pixel offset from the map's center
 * or as edge fractions of the base view.
 */
package jp.co.ralmetro.hmi.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.PixelCoordinates;

public class UtilMap {
    public static final String TAG = "jp.co.ralmetro.hmi.util.UtilMap";

    public static GeoRectangle calcGeoRect(ArrayList<GeoCoordinates> geoList) {

        boolean isCrossAntiMeridian = false;
        double top =  -(Double.MAX_VALUE);
        double bottom = Double.MAX_VALUE;
        double left = Double.MAX_VALUE;
        double right = -(Double.MAX_VALUE);

        // Any pair more than 180 degrees apart in longitude marks the set as crossing the
        // anti-meridian; the inner break plus the outer check stop both loops at the first such
        // pair. A null list throws NullPointerException here.
        for (GeoCoordinates g1 : geoList) {
            for (GeoCoordinates g2 : geoList) {
                double diff = g1.getLongitude() - g2.getLongitude();
                if (diff > 180.0 ||  diff < -180.0) {
                    isCrossAntiMeridian = true;
                    break;
                }
            }
            if (isCrossAntiMeridian) {
                break;
            }
        }

        // Here left is the smallest positive longitude and right the largest negative one, so the
        // box wraps across 180 degrees; e.g. 170 and -175 differ by 345, giving left 170 and right
        // -175.
        if (isCrossAntiMeridian) {
            for (GeoCoordinates geoCoordinates : geoList) {
                double lat = geoCoordinates.getLatitude();
                double lon = geoCoordinates.getLongitude();
                if (lon > 0) {  //left side of the anti-meridian line
                    if (left > lon) {
                        left = lon;
                    }
                }

                // A longitude of exactly 0 updates neither left nor right in this branch.
                if (lon < 0) {  //right side of the anti-meridian line
                    if (right < lon) {
                        right = lon;
                    }
                }

                if (top < lat) {
                    top = lat;
                }

                if (bottom > lat) {
                    bottom = lat;
                }
            }

        } else {
            // Plain min/max; with an empty list nothing is updated and the starting extremes reach
            // the constructors unchanged.
            for (GeoCoordinates g : geoList) {
                double lat = g.getLatitude();
                double lon = g.getLongitude();
                if (left > lon) {
                    left = lon;
                }
                if (right < lon) {
                    right = lon;
                }

                if (top < lat) {
                    top = lat;
                }

                if (bottom > lat) {
                    bottom = lat;
                }
            }
        }
        // topLeft pairs the largest latitude with left, bottomRight the smallest latitude with
        // right.
        GeoCoordinates topLeft = new GeoCoordinates(top, left, true);
        GeoCoordinates bottomRight = new GeoCoordinates(bottom, right, true);

        Log.d(TAG, "calcGeoRect left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);

        return  new GeoRectangle(topLeft, bottomRight);
    }

    public static PixelCoordinates calcMapCenterOffset(View mapRoot, View targetView) {
        PixelCoordinates pixelCoordinates = null;

        if(mapRoot!=null && targetView!=null) {
            Rect baseRect = getRelativePositionFromRootView(mapRoot);
            int mapCenterX = baseRect.centerX();
            int mapCenterY = baseRect.centerY();
            Log.d(TAG, "calcMapCenterOffset mapCenterX:" + mapCenterX + "   mapCenterY:" + mapCenterY);

            Rect targetRect = getRelativePositionFromRootView(targetView);
            int iconCenterX = targetRect.centerX();
            int iconCenterY = targetRect.centerY();
            Log.d(TAG, "calcMapCenterOffset iconCenterX:" + iconCenterX + "   iconCenterY:" + iconCenterY);

            // The offset is the target center minus the map center in pixels, y growing downward;
            // e.g. map (0,0,800,600) centered at (400,300) and icon (500,100,540,140) centered at
            // (520,120) give (120,-180).
            int resultX = iconCenterX - mapCenterX;
            int resultY = iconCenterY - mapCenterY;
            Log.d(TAG, "calcMapCenterOffset deltaX:" + resultX + " deltaY:" + resultY);
            pixelCoordinates = new PixelCoordinates(resultX, resultY);
        }

        return pixelCoordinates;
    }

    public static MapArea calcMapSaveArea(View baseView, View childView) {
        Rect baseRect = getRelativePositionFromRootView(baseView);
        Rect childRect = getRelativePositionFromRootView(childView);

        // getRelativePositionFromRootView returns null for a null view, so either missing view
        // yields null.
        if(baseRect!=null && childRect!=null) {
            double left = 0.0;
            // A zero-width base would divide by zero as a double and give infinity or NaN, so the
            // edges fall back to 0 and 1.
            if(baseRect.right - baseRect.left == 0)
            {
                left = 0.0;
            }
            else
            {
                // Each child edge becomes a fraction of the base size from the base's left or top;
                // base (0,0,1000,500) and child (100,50,900,450) give 0.1, 0.9, 0.1, 0.9. A child
                // reaching past the base gives values outside 0 to 1.
                left = (childRect.left - baseRect.left) / (double)(baseRect.right - baseRect.left);
            }

            double right = 1.0;
            if(baseRect.right - baseRect.left == 0)
            {
                right = 1.0;
            }
            else
            {
                right = (childRect.right - baseRect.left) / (double)(baseRect.right - baseRect.left);
            }

            double top = 0.0;
            if(baseRect.bottom - baseRect.top == 0)
            {
                top = 0.0;
            }
            else
            {
                top = (childRect.top - baseRect.top) / (double)(baseRect.bottom - baseRect.top);
            }

            double bottom = 1.0;
            if(baseRect.bottom - baseRect.top == 0)
            {
                bottom = 1.0;
            }
            else
            {
                bottom = (childRect.bottom - baseRect.top) / (double)(baseRect.bottom - baseRect.top);
            }

            Log.d(TAG, "calcMapSaveArea base   l:" + baseRect.left + " t:" + baseRect.top + " r:" + baseRect.right + " b:" + baseRect.bottom);
            Log.d(TAG, "calcMapSaveArea target l:" + childRect.left + " t:" + childRect.top + " r:" + childRect.right + " b:" + childRect.bottom);
            Log.d(TAG, "calcMapSaveArea l:" + left + " t:" + top + " r:" + right + " b:" + bottom);

            return new MapArea(left, right, top, bottom);
        } else {
            return null;
        }
    }

    /**
     * Gets the coordinates of the given View offset by the positions of all its ancestor Views.
     * @param view Target View.
     * @return Rect instance which stores coordinates of the target View.
     */
    private static Rect getRelativePositionFromRootView(View view) {
        Rect frame = null;
        if(view!=null) {
            int left = view.getLeft();
            int right = view.getRight();
            int top = view.getTop();
            int bottom = view.getBottom();
            int offsetX = 0;
            int offsetY = 0;

            view.getRootView();
            ViewParent parent = view.getParent();
            // Adds the layout position of every View ancestor, the root included, turning
            // parent-relative coordinates into root-relative ones; the walk stops at the first
            // parent that is not a View, and scroll offsets and translations are not added.
            while (parent != null && parent instanceof View) {
                offsetX += ((View)parent).getLeft();
                offsetY += ((View)parent).getTop();
                parent = parent.getParent();
            }
            frame = new Rect(left, top, right, bottom);
            frame.offset(offsetX, offsetY);
            Log.d(TAG, "getRelativePositionFromRootView left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom + " offsetX:" + offsetX + " offsetY:" + offsetY);
        }


        return frame;
    }
}
