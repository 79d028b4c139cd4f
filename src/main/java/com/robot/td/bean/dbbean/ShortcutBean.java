/*
 * Holds one shortcut record as plain mutable state: an id, a name, an icon integer, one overall
 * flag, and four slots. Each slot is made of a gear integer, an orientation flag, a duration
 * integer and an on/off flag. Values come in through the 20-argument constructor, or through
 * setters after the no-argument constructor, and go out only through getters; no method derives
 * one field from another. Unlike ModeBean, orientation here is a Boolean rather than a String, and
 * there is a single group of slots.
 */
package com.robot.td.bean.dbbean;

/**
 * 快捷键的bean
 */
public class ShortcutBean {
    /**
     * Boxed Long, so it is null until set when the no-argument constructor is used.
     */
    private Long id;
    private String name;
    /**
     * Stored and returned as given, with no range check.
     */
    private Integer icon;
    /**                       快捷键总开关                       */
    private Boolean totalSwitch;

    /**                       档位1                       */
    private Integer interGear1;
    /**                       方向1                       */
    private Boolean interOrient1;
    /**                       时间1                       */
    private Integer duration1;
    /**                       开关1                       */
    private Boolean interSwitch1;

    /**                       档位2                       */
    private Integer interGear2;
    /**                       方向2                       */
    private Boolean interOrient2;
    /**                       时间2                       */
    private Integer duration2;
    /**                       开关2                       */
    private Boolean interSwitch2;

    /**                       档位3                       */
    private Integer interGear3;
    /**                       方向3                       */
    private Boolean interOrient3;
    /**                       时间3                       */
    private Integer duration3;
    /**                       开关3                       */
    private Boolean interSwitch3;

    /**                       档位4                       */
    private Integer interGear4;
    /**                       方向4                       */
    private Boolean interOrient4;
    /**                       时间4                       */
    private Integer duration4;
    /**                       开关4                       */
    private Boolean interSwitch4;

    /**
     * Copies all 20 arguments into fields with no checks. Positions run id, name, icon,
     * totalSwitch, then four groups of gear, orientation, duration and switch, so slot 2's gear is
     * argument 9 and slot 4's switch is argument 20. Here the overall flag comes before the slots,
     * while in ModeBean it follows the left slots, so code that builds both must not reuse one
     * ordering. Gear and duration are both Integer, so the types do not catch the two passed in
     * swapped order.
     */
    public ShortcutBean(Long id, String name, Integer icon, Boolean totalSwitch,
            Integer interGear1, Boolean interOrient1, Integer duration1,
            Boolean interSwitch1, Integer interGear2, Boolean interOrient2,
            Integer duration2, Boolean interSwitch2, Integer interGear3,
            Boolean interOrient3, Integer duration3, Boolean interSwitch3,
            Integer interGear4, Boolean interOrient4, Integer duration4,
            Boolean interSwitch4) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.totalSwitch = totalSwitch;
        this.interGear1 = interGear1;
        this.interOrient1 = interOrient1;
        this.duration1 = duration1;
        this.interSwitch1 = interSwitch1;
        this.interGear2 = interGear2;
        this.interOrient2 = interOrient2;
        this.duration2 = duration2;
        this.interSwitch2 = interSwitch2;
        this.interGear3 = interGear3;
        this.interOrient3 = interOrient3;
        this.duration3 = duration3;
        this.interSwitch3 = interSwitch3;
        this.interGear4 = interGear4;
        this.interOrient4 = interOrient4;
        this.duration4 = duration4;
        this.interSwitch4 = interSwitch4;
    }

    /**
     * Leaves every field null, including the Boolean flags, until the setters run.
     */
    public ShortcutBean() {
    }

    /**
     * Getters return the stored boxed value and setters replace it without validation; unboxing a
     * null flag to a primitive boolean throws NullPointerException.
     */
    public Boolean getInterSwitch4() {
        return interSwitch4;
    }

    public void setInterSwitch4(Boolean interSwitch4) {
        this.interSwitch4 = interSwitch4;
    }

    /**
     * duration4 is an Integer with no unit or range enforced by this class, and it may be null.
     */
    public Integer getDuration4() {
        return duration4;
    }

    public void setDuration4(Integer duration4) {
        this.duration4 = duration4;
    }

    public Boolean getInterOrient4() {
        return interOrient4;
    }

    public void setInterOrient4(Boolean interOrient4) {
        this.interOrient4 = interOrient4;
    }

    public Integer getInterGear4() {
        return interGear4;
    }

    public void setInterGear4(Integer interGear4) {
        this.interGear4 = interGear4;
    }

    public Boolean getInterSwitch3() {
        return interSwitch3;
    }

    public void setInterSwitch3(Boolean interSwitch3) {
        this.interSwitch3 = interSwitch3;
    }

    public Integer getDuration3() {
        return duration3;
    }

    public void setDuration3(Integer duration3) {
        this.duration3 = duration3;
    }

    public Boolean getInterOrient3() {
        return interOrient3;
    }

    public void setInterOrient3(Boolean interOrient3) {
        this.interOrient3 = interOrient3;
    }

    public Integer getInterGear3() {
        return interGear3;
    }

    public void setInterGear3(Integer interGear3) {
        this.interGear3 = interGear3;
    }

    public Boolean getInterSwitch2() {
        return interSwitch2;
    }

    public void setInterSwitch2(Boolean interSwitch2) {
        this.interSwitch2 = interSwitch2;
    }

    public Integer getDuration2() {
        return duration2;
    }

    public void setDuration2(Integer duration2) {
        this.duration2 = duration2;
    }

    public Boolean getInterOrient2() {
        return interOrient2;
    }

    public void setInterOrient2(Boolean interOrient2) {
        this.interOrient2 = interOrient2;
    }

    public Integer getInterGear2() {
        return interGear2;
    }

    public void setInterGear2(Integer interGear2) {
        this.interGear2 = interGear2;
    }

    public Boolean getInterSwitch1() {
        return interSwitch1;
    }

    public void setInterSwitch1(Boolean interSwitch1) {
        this.interSwitch1 = interSwitch1;
    }

    public Integer getDuration1() {
        return duration1;
    }

    public void setDuration1(Integer duration1) {
        this.duration1 = duration1;
    }

    public Boolean getInterOrient1() {
        return interOrient1;
    }

    public void setInterOrient1(Boolean interOrient1) {
        this.interOrient1 = interOrient1;
    }

    public Integer getInterGear1() {
        return interGear1;
    }

    public void setInterGear1(Integer interGear1) {
        this.interGear1 = interGear1;
    }

    /**
     * The overall flag is stored apart from the four slot flags; setting it does not touch
     * interSwitch1 to interSwitch4.
     */
    public Boolean getTotalSwitch() {
        return totalSwitch;
    }

    public void setTotalSwitch(Boolean totalSwitch) {
        this.totalSwitch = totalSwitch;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null for a record built with the no-argument constructor until setId runs.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
