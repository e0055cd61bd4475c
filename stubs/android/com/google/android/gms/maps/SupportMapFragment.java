/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), whose served versions are
 * AndroidX-only and draw tiles fetched from Google; this plain map renderer keeps the markers and
 * camera the app sets and draws the markers on a blank background.
 *
 * The map's fragment (a support-library Fragment, as the app's layout declares it). Its view draws
 * the visible markers at their projected places; getMapAsync hands the GoogleMap on the main
 * looper once the view exists. A new view brings a new, empty map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        map = new GoogleMap(inflater.getContext(), view);
        view.map = map;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverWaiting();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) {
            deliverWaiting();
        }
    }

    private void deliverWaiting() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (map == null) {
                    return; // handed over when the next view is created
                }
                List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
                waiting.clear();
                for (OnMapReadyCallback callback : ready) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    /** Draws a plain background and each visible marker's icon (or a dot) at its place. */
    private static class MapView extends View {
        GoogleMap map;
        private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
            dot.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (map == null) {
                return;
            }
            Projection projection = map.getProjection();
            float radius = 6 * getResources().getDisplayMetrics().density;
            for (Marker marker : map.getMarkers()) {
                if (!marker.isVisible() || marker.getPosition() == null) {
                    continue;
                }
                Point p = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
                if (icon != null) {
                    // The icon's bottom centre sits on the point.
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
                } else {
                    canvas.drawCircle(p.x, p.y, radius, dot);
                }
            }
        }
    }
}
