/*
 * Holds a task ID and report content, both set only by the constructor.
 */
package me.ele.mars.model.request;

public class ReportTaskParams {
    private String taskId;
    private String content;
    public ReportTaskParams(String taskId,String content){
        this.taskId=taskId;
        this.content=content;
    }
}
