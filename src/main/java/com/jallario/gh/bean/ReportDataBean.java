/*
 * Public-field record for one report entry; items starts as an empty list, so callers can add to
 * it directly.
 */
package com.jallario.gh.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportDataBean {
    public int index;
    public String title;
    public String summary;
    public String unit;
    public List items = new ArrayList<>();
    public String sourceName;
    public int level;
    public String remark;
    public String tag;
}
