package me.ele.mars.model.request;

public class EnrollTaskParams {
    private String taskId;
    private double latitude;
    private double longitude;

    public EnrollTaskParams(String taskId, double latitude, double longitude) {
        this.taskId = taskId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
