/*
 * Pairs a normal color with a selected color, the same two values PlanRouteBean holds. toString
 * prints both on one line.
 */
package com.ixrotix.user.bean;

public class PlanRouteColor {

    @Override
    public String toString() {
        return "PlanRouteColor{" +
                "color='" + color + '\'' +
                ", selectedColor='" + selectedColor + '\'' +
                '}';
    }

    public String getColor() {
        return color;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    private String color;
    private String selectedColor;
}
