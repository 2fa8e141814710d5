/*
 * Draws a route on an AMap 2D map: points given to showPoints become a coloured polyline with
 * start and end markers, and the camera is fitted to the bounds of all points. initMap must come
 * first, since showPoints returns early while map is null. Host lifecycle calls are forwarded to
 * the MapView. One points list is shared by drawing and by the camera fit, and that fit runs again
 * when the map finishes loading.
 */
package me.ele.mars.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.manager.contract.MapViewDelegate;
import me.ele.mars.model.PointModel;

/**
 * Process-wide singleton wrapping one 2D AMap view. initMap binds a view and onDestroy
 * releases it, and lifecycle calls do nothing while no view is bound.
 */
public class MapManager implements AMap.OnMapLoadedListener, MapViewDelegate {
    /**
     * Route line width and colour, plus the camera padding around the route bounds; a padding of 0
     * lets the outermost points sit on the view edges.
     */
    private static final float ROUTE_WIDTH = 10.0f;
    private static final String ROUTE_COLOR = "#2B70F8";
    private static final int PADDING = 0;

    private static final MapManager INSTANCE = new MapManager();

    private MapView mapView;
    private AMap map;
    private UiSettings uiSettings;
    private List<LatLng> points = new ArrayList<>();

    private MapManager() {
    }

    public static MapManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initMap(View view, Bundle savedInstanceState) {
        // The list is cleared before the type check, so even a rejected view resets the previous
        // route's points.
        points.clear();
        if (!(view instanceof MapView)) {
            throw new IllegalArgumentException("地图类型不支持");
        }
        mapView = (MapView) view;
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        uiSettings = map.getUiSettings();
        // The load callback lets zoomToRoute run again once the map has loaded.
        map.setOnMapLoadedListener(this);
    }

    @Override
    public void showPoints(Context context, List<PointModel> points) {
        if (map == null) {
            Log.e("test", "地图没有初始化，请先调用setupMap()方法");
            return;
        }
        // Points accumulate across calls until the next initMap, and the route and camera
        // bounds are built from all of them.
        this.points.addAll(toLatLngList(points));
        // Each call adds new markers and a new polyline over the whole accumulated list, so
        // earlier points are drawn again. Given A,B and then C, the first call marks A and B, and
        // the second marks A and C and draws A-B-C over the first line.
        if (this.points.size() > 0) {
            addMarker(context, this.points.get(0), R.drawable.start);
            PolylineOptions options = new PolylineOptions();
            map.addPolyline(options.addAll(this.points).color(Color.parseColor(ROUTE_COLOR))).setWidth(ROUTE_WIDTH);
            addMarker(context, this.points.get(this.points.size() - 1), R.drawable.end);
        }
        zoomToRoute();
        map.invalidate();
    }

    /**
     * Copies latitude and longitude into AMap LatLng values in the same order; an empty input
     * gives an empty list.
     */
    private List<LatLng> toLatLngList(List<PointModel> points) {
        List<LatLng> list = new ArrayList<>();
        for (PointModel point : points) {
            list.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return list;
    }


    /**
     * setVisible, setZoomControlsEnabled and setLoading toggle scroll gestures, zoom controls and
     * zoom gestures respectively. Before initMap or after onDestroy they do nothing.
     */
    @Override
    public void setVisible(boolean visible) {
        if (uiSettings != null) {
            uiSettings.setScrollGesturesEnabled(visible);
        }
    }

    @Override
    public void setZoomControlsEnabled(boolean isChecked) {
        if (uiSettings != null) {
            uiSettings.setZoomControlsEnabled(isChecked);
        }
    }

    /**
     * Scale control toggle, also a no-op while no view is bound.
     */
    @Override
    public void setScaleControlsEnabled(boolean isChecked) {
        if (uiSettings != null) {
            uiSettings.setScaleControlsEnabled(isChecked);
        }
    }

    @Override
    public void setLoading(boolean isChecked) {
        if (uiSettings != null) {
            uiSettings.setZoomGesturesEnabled(isChecked);
        }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (mapView != null) {
            mapView.onSaveInstanceState(bundle);
        }
    }

    /**
     * Only the first call after initMap does anything. The points list survives until the next
     * initMap.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
            map = null;
            mapView = null;
            uiSettings = null;
        }
    }

    /**
     * Inflates marker_layout, puts the drawable into its marker_pic image and turns that view into
     * the icon. Anchor (0.5, 1.0) puts the bottom centre of the icon on the point, so a pin's tip
     * marks the spot.
     */
    private void addMarker(Context context, LatLng latLng, int drawableId) {
        if (map == null) {
            Log.e("test", "地图没有初始化，请先调用setupMap()方法");
        }
        final View markerView = View.inflate(context, R.layout.marker_layout, null);
        ImageView imageView = (ImageView) markerView.findViewById(R.id.marker_pic);
        imageView.setImageResource(drawableId);
        MarkerOptions markerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.fromView(markerView))
                .anchor(0.5f, 1.0f)
                .position(latLng);
        map.addMarker(markerOption);
    }

    @Override
    public void onMapLoaded() {
        zoomToRoute();
    }

    /**
     * Fits the camera to the smallest box holding every point, and leaves the camera alone when
     * there are none. A single point gives a box of zero size.
     */
    private void zoomToRoute() {
        if (points.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                builder.include(point);
            }
            LatLngBounds bounds = builder.build();
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, PADDING));
        }
    }
}
