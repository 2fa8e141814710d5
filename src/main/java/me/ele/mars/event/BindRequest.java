package me.ele.mars.event;

import me.ele.mars.model.request.BindParams;

/**
 * Third-party bind outcome. Type 2 carries params, 3 a cancel and 4 an error; token is the
 * platform name.
 */
public class BindRequest {
    private int type;
    private String token;
    private BindParams params;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BindParams getParams() {
        return params;
    }

    public void setParams(BindParams params) {
        this.params = params;
    }
}
