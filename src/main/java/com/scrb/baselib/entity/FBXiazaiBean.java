/*
 * Title and url pair; PdfActivity downloads the url and records the entry.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class FBXiazaiBean implements Serializable {
    public String title;
    public String url;
}
