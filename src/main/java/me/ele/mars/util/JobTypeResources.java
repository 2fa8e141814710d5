/*
 * Maps a job type code from Constants to a pair of Android resource ids for display: a circle
 * drawable and a label string. Each call returns a new array.
 */
package me.ele.mars.util;

import me.ele.mars.R;

public class JobTypeResources {
    private JobTypeResources() {
    }

    /**
     * Index 0 holds the drawable id and index 1 holds the string id.
     */
    public static int[] getJobTypeResources(String jobType) {
        int[] typeAndIcon = new int[2];
        // A switch on a String calls its hashCode, so a null jobType throws NullPointerException.
        // The case labels compile because the Constants fields are compile-time constant strings.
        switch (jobType) {
            case Constants.JOB_TYPE_EXT_APP:
                typeAndIcon[0] = R.drawable.shape_circle_extapp;
                typeAndIcon[1] = R.string.job_type_ext_app;
                break;
            case Constants.JOB_TYPE_PASTE_BOX:
                typeAndIcon[0] = R.drawable.shape_circle_pastebox;
                typeAndIcon[1] = R.string.job_type_paste_box;
                break;
            case Constants.JOB_TYPE_SCAN_FLOOR:
                typeAndIcon[0] = R.drawable.shape_circle_scanfloor;
                typeAndIcon[1] = R.string.job_type_scan_floor;
                break;
            case Constants.JOB_TYPE_STREET:
                typeAndIcon[0] = R.drawable.shape_circle_street;
                typeAndIcon[1] = R.string.job_type_street;
                break;
            case Constants.JOB_TYPE_NEW_USER:
                typeAndIcon[0] = R.drawable.shape_circle_newuser;
                typeAndIcon[1] = R.string.job_type_new_user;
                break;
            case Constants.JOB_TYPE_REGISTER:
                typeAndIcon[0] = R.drawable.shape_circle_register;
                typeAndIcon[1] = R.string.job_type_register;
                break;
            case Constants.JOB_TYPE_TEL:
                typeAndIcon[0] = R.drawable.shape_circle_tel;
                typeAndIcon[1] = R.string.job_type_tel;
                break;
            case Constants.JOB_TYPE_SORT_FOOD:
                typeAndIcon[0] = R.drawable.shape_circle_sortfood;
                typeAndIcon[1] = R.string.job_type_sort_food;
                break;
            case Constants.JOB_TYPE_D00102:
                typeAndIcon[0] = R.drawable.shape_circle_waiter;
                typeAndIcon[1] = R.string.job_type_waiter;
                break;
            case Constants.JOB_TYPE_D00106:
                typeAndIcon[0] = R.drawable.shape_circle_dispatch;
                typeAndIcon[1] = R.string.job_type_dispatch;
                break;
            case Constants.JOB_TYPE_D00101:
                typeAndIcon[0] = R.drawable.shape_circle_leaflet;
                typeAndIcon[1] = R.string.job_type_leaflet;
                break;
            case Constants.JOB_TYPE_D00104:
                typeAndIcon[0] = R.drawable.shape_circle_question;
                typeAndIcon[1] = R.string.job_type_question;
                break;
            case Constants.JOB_TYPE_NET_JOB:
                typeAndIcon[0] = R.drawable.shape_circle_netjob;
                typeAndIcon[1] = R.string.job_type_net_job;
                break;
            // Any code without a case gets the generic "other" pair. That includes D00103, D00105,
            // D00301, D00302 and unknown values.
            default:
                typeAndIcon[0] = R.drawable.shape_circle_other;
                typeAndIcon[1] = R.string.job_type_other;
                break;
        }
        // Both slots are always filled, since every branch, including default, assigns them.
        return typeAndIcon;
    }
}
