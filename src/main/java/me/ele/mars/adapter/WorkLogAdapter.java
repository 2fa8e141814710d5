/*
 * Renders a job's event log as a vertical timeline. Row 0 is its own view type and carries a map
 * card; later rows are plain entries. setMapViews stores the first row's card, map and progress
 * bar in fields. setLocations later uses them to hide the spinner and, when showMap is set and
 * there are locations, to set up the map and plot every location. The row's position decides the
 * dot and text colours, the connector lines and the bottom rule, so the top entry is highlighted.
 * The lifecycle methods forward to the map manager from MapFactory, so the host must call them
 * from its own matching callbacks.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.JobDetailModel;
import me.ele.mars.model.PointModel;
import me.ele.mars.model.TicketLocationModel;
import me.ele.mars.model.enums.Status;
import me.ele.mars.navigation.MapFactory;
import me.ele.mars.util.DateFormatter;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.ViewFinder;

public class WorkLogAdapter extends BaseDataAdapter<JobDetailModel.DataEntity.EventLogListEntity> {

    /**
     * Passed to the map manager's initMap when the map is shown.
     */
    private Bundle bundle;
    /**
     * Views of the row at position 0, stored by setMapViews. They stay null until that row has
     * been bound, and until then setLocations draws nothing.
     */
    private CardView cardView;
    private MapView mapView;
    private ProgressBar progressBar;
    private Status status;
    /**
     * Row 0 uses TYPE_MAP and other rows use TYPE_NORMAL, although getItemViewType and getView use
     * the literal values 0 and 1.
     */
    private static final int TYPE_MAP = 0;
    private static final int TYPE_NORMAL = 1;

    public WorkLogAdapter(Context context,Bundle bundle, Status status) {
        super(context);
        this.bundle = bundle;
        this.status = status;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Because row 0 is its own view type, a map layout is only recycled into row 0 and a
            // plain layout only into the other rows.
            if (getItemViewType(position) == 0) {
                convertView = View.inflate(context, R.layout.lv_item_work_log_with_map, null);
            } else {
                convertView = View.inflate(context, R.layout.lv_item_work_log, null);
            }
        }
        bindView(position, convertView);
        return convertView;
    }

    private void bindView(int position, View convertView) {
        TextView des = ViewFinder.findViewWithCache(convertView, R.id.tv_des);
        TextView time = ViewFinder.findViewWithCache(convertView, R.id.tv_time);
        View lineView = ViewFinder.findViewWithCache(convertView, R.id.line);
        View upLineView = ViewFinder.findViewWithCache(convertView, R.id.up_line);
        View downLineView = ViewFinder.findViewWithCache(convertView, R.id.down_line);
        ImageView point = ViewFinder.findViewWithCache(convertView, R.id.point);
        if (getItemViewType(position) == 0) {
            RelativeLayout mapContainer = ViewFinder.findViewWithCache(convertView, R.id.map);
            // A MapView is created and added to the container only on the first bind of a map row.
            MapView mapView = null;
            // Scans every child, so on a rebind the MapView added earlier is found and reused
            // instead of a second one being added.
            for (int i = 0; i < mapContainer.getChildCount(); i++) {
                if (mapContainer.getChildAt(i) instanceof MapView) {
                    mapView = (MapView) mapContainer.getChildAt(i);
                }
            }
            if (mapView == null) {
                // Built with the application context and sized from the map_width and map_height
                // dimensions.
                mapView = new MapView(AppContext.getInstance());
                mapView.setLayoutParams(new RelativeLayout.LayoutParams(ResourceUtils
                        .getDimensionPixelSize(R.dimen.map_width), ResourceUtils.getDimensionPixelSize(R.dimen.map_height)));
                mapContainer.addView(mapView);
            }
            CardView cardView = ViewFinder.findViewWithCache(convertView, R.id.cardView);
            ProgressBar pb = ViewFinder.findViewWithCache(convertView, R.id.pb_maploading);
            setMapViews(position, cardView, pb, mapView);
        }
        JobDetailModel.DataEntity.EventLogListEntity model = getItem(position);
        if (model != null) {
            des.setText(model.getDescription());
            // The pattern gives year-month-day followed by 24-hour time with seconds.
            time.setText(DateFormatter.formatWithPattern(model.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"));
        }
        // These run even when the model is null, so colours and lines still match the row's
        // position.
        setPointStyle(position, point, des, time);
        setLastLineVisibility(position, lineView);
        setLineVisibility(position, upLineView, downLineView);
    }

    private void setMapViews(int position, CardView cardView, ProgressBar progressBar, MapView mapView) {
        // Only row 0's views are kept, so setLocations always draws into the top row's map.
        if (position == 0) {
            this.cardView = cardView;
            this.mapView = mapView;
            this.progressBar = progressBar;
        } else {
            cardView.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
        }
    }

    public void setLocations(List<TicketLocationModel.LocationDto> locations, boolean showMap) {
        // The map fields are set only once row 0 has been bound; before that, progressBar is null
        // and this method only triggers a rebind.
        notifyDataSetChanged();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            if (locations != null && locations.size() > 0) {
                if (showMap) {
                    List<PointModel> points = new ArrayList<>();
                    for (TicketLocationModel.LocationDto location : locations) {
                        cardView.setVisibility(View.VISIBLE);
                        mapView.setVisibility(View.VISIBLE);
                        MapFactory.getMapManager().initMap(mapView, bundle);
                        MapFactory.getMapManager().setZoomControlsEnabled(false);
                        MapFactory.getMapManager().setScaleControlsEnabled(false);
                        // Latitude and longitude arrive as strings, and parseDouble throws
                        // NumberFormatException on a non-numeric value, which stops the plotting.
                        points.add(new PointModel(Double.parseDouble(location.getLat()), Double
                                .parseDouble(location.getLng())));
                    }
                    // All points collected in the loop are passed together in one call.
                    MapFactory.getMapManager().showPoints(context, points);
                }
            }
        }
    }

    private void setPointStyle(int position, ImageView point, TextView des, TextView time) {
        // Row 0 is the latest state and gets the light dot and green text; other rows get the
        // normal dot and gray text.
        if (position == 0) {
            point.setBackgroundResource(R.drawable.shape_circle_point_light);
            des.setTextColor(ResourceUtils.getColor(R.color.font_green));
            time.setTextColor(ResourceUtils.getColor(R.color.font_green));
        } else {
            point.setBackgroundResource(R.drawable.shape_circle_point_nomal);
            des.setTextColor(ResourceUtils.getColor(R.color.status_gray));
            time.setTextColor(ResourceUtils.getColor(R.color.status_gray));
        }
    }

    private void setLineVisibility(int position, View upLine, View downLine) {
        // Example with 3 rows: row 0 shows only the down line, row 1 shows both and row 2 shows
        // only the up line. A single row shows neither.
        if (getCount() == 1) {
            upLine.setVisibility(View.INVISIBLE);
            downLine.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            upLine.setVisibility(View.INVISIBLE);
            downLine.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {
            upLine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.INVISIBLE);
        } else {
            upLine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.VISIBLE);
        }
    }

    private void setLastLineVisibility(int position, View line) {
        if (position == getCount() - 1) {
            // INVISIBLE, unlike GONE, keeps the line's layout space on the last row.
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新当前状态
     */
    public void setStatus(Status status) {
        // A null status is ignored and the previous one is kept.
        if (status != null) {
            this.status = status;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row uses the map layout, and every later position uses the plain one.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void onResume() {
        // Forwards to the map manager from MapFactory, so the map follows the host's lifecycle.
        MapFactory.getMapManager().onResume();
    }

    public void onPause() {
        MapFactory.getMapManager().onPause();
    }

    public void onSaveState(Bundle outState) {
        MapFactory.getMapManager().onSaveInstanceState(outState);
    }

    public void onDestroy() {
        MapFactory.getMapManager().onDestroy();
    }
}
