/*
 * Input to enroll in a task: its id as text plus a latitude and longitude, all fixed by the
 * constructor.
 */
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

}
