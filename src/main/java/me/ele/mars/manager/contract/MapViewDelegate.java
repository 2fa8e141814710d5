/*
 * Lets a host drive a map view through its lifecycle. The host calls initMap with its view and
 * saved state, then forwards the save, resume, pause and destroy events. It also sets visibility,
 * zoom and scale controls, a loading flag and the points to draw.
 */
package me.ele.mars.manager.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import me.ele.mars.model.PointModel;

/**
 * map view operations
 */
@SuppressWarnings("unused")
public interface MapViewDelegate {
    void initMap(View view, Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onPause();

    void onDestroy();

    void setVisible(boolean visible);

    void setZoomControlsEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enabled);

    void setLoading(boolean loading);

    void showPoints(Context context, List<PointModel> points);
}
