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
    /**
     * These mirror the host fragment's lifecycle and must be forwarded so the map view keeps its
     * state.
     */
    void onViewCreated(View view, Bundle savedInstanceState);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void setVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void setLoading(boolean loading);

    void showPoints(Context context, List<PointModel> points);
}
