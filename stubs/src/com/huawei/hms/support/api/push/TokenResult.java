// Stand-in for Huawei HMS push (com.huawei.*), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
