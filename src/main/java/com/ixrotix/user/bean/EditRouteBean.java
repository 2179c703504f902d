/*
 * Page of route rows with a total, which is kept as a string.
 */
package com.ixrotix.user.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EditRouteBean {

    private String total;
    private List<EditRouteRowBean> rows;
}
