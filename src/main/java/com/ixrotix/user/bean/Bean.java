/*
 * Serializable pair of an alarm type and a trip id, where an unset id is 0.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class Bean implements Serializable {
    private String alarmType;
    private int tripId;

}
