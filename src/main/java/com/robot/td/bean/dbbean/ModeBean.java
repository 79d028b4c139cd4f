/*
 * Holds one mode record as plain mutable state: an id, a name, three icon integers, and two
 * mirrored groups of four slots, where each slot is a mode string, an orientation string and an
 * on/off flag, with one overall flag per group. Per the field comments, the group without a suffix
 * is the left one, and the group with the Right suffix mirrors it field for field. Values come in
 * through the 31-argument constructor, or through the no-argument constructor followed by setters,
 * and go out only through getters. No method reads one field to compute another, so nothing in
 * this class ties a slot's flag to its group's overall flag.
 */
package com.robot.td.bean.dbbean;

/**
 * 模式的bean
 */
public class ModeBean {
    /**
     * Boxed Long, so it stays null after the no-argument constructor until setId is called;
     * unboxing it to a primitive long before then throws NullPointerException.
     */
    private Long id;
    private String name;
    /**
     * icon, leftIcon and rightIcon are boxed Integer values with no range check; the class only
     * stores and returns them.
     */
    private Integer icon;
    private Integer leftIcon;
    private Integer rightIcon;
    /**                       左腿1模式                       */
    private String interMode1;
    /**                       左腿1方向                       */
    private String interOrient1;
    /**                       左腿1开关                       */
    private Boolean interSwitch1;
    /**                       左腿2模式                       */
    private String interMode2;
    /**                       左腿2方向                       */
    private String interOrient2;
    /**                       左腿2开关                       */
    private Boolean interSwitch2;
    /**                       左腿3模式                       */
    private String interMode3;
    /**                       左腿3方向                       */
    private String interOrient3;
    /**                       左腿3开关                       */
    private Boolean interSwitch3;
    /**                       左腿4模式                       */
    private String interMode4;
    /**                       左腿4方向                       */
    private String interOrient4;
    /**                       左腿4开关                       */
    private Boolean interSwitch4;
    /**                       模式总开关                       */
    private Boolean totalSwitch;

    /**                       右腿1模式                       */
    private String interModeRight1;
    /**                       右腿1方向                       */
    private String interOrientRight1;
    /**                       右腿1开关                       */
    private Boolean interSwitchRight1;
    /**                       右腿2模式                       */
    private String interModeRight2;
    /**                       右腿2方向                       */
    private String interOrientRight2;
    /**                       右腿2开关                       */
    private Boolean interSwitchRight2;
    /**                       右腿3模式                       */
    private String interModeRight3;
    /**                       右腿3方向                       */
    private String interOrientRight3;
    /**                       右腿3开关                       */
    private Boolean interSwitchRight3;
    /**                       右腿4模式                       */
    private String interModeRight4;
    /**                       右腿4方向                       */
    private String interOrientRight4;
    /**                       右腿4开关                       */
    private Boolean interSwitchRight4;
    /**                       模式总开关                       */
    private Boolean totalSwitchRight;


    /**
     * Copies all 31 arguments into fields with no checks, so nulls are kept as given. Positions
     * run id, name, icon, leftIcon, rightIcon, then left slots 1 to 4 as mode, orientation, switch
     * triples, then totalSwitch at position 18, then the right slots in the same pattern, ending
     * with totalSwitchRight at position 31. Because each triple is String, String, Boolean, the
     * types do not catch a mode and an orientation passed in swapped order, so callers must keep
     * this order by hand.
     */
    public ModeBean(Long id, String name, Integer icon, Integer leftIcon,
            Integer rightIcon, String interMode1, String interOrient1,
            Boolean interSwitch1, String interMode2, String interOrient2,
            Boolean interSwitch2, String interMode3, String interOrient3,
            Boolean interSwitch3, String interMode4, String interOrient4,
            Boolean interSwitch4, Boolean totalSwitch, String interModeRight1,
            String interOrientRight1, Boolean interSwitchRight1,
            String interModeRight2, String interOrientRight2,
            Boolean interSwitchRight2, String interModeRight3,
            String interOrientRight3, Boolean interSwitchRight3,
            String interModeRight4, String interOrientRight4,
            Boolean interSwitchRight4, Boolean totalSwitchRight) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.interMode1 = interMode1;
        this.interOrient1 = interOrient1;
        this.interSwitch1 = interSwitch1;
        this.interMode2 = interMode2;
        this.interOrient2 = interOrient2;
        this.interSwitch2 = interSwitch2;
        this.interMode3 = interMode3;
        this.interOrient3 = interOrient3;
        this.interSwitch3 = interSwitch3;
        this.interMode4 = interMode4;
        this.interOrient4 = interOrient4;
        this.interSwitch4 = interSwitch4;
        this.totalSwitch = totalSwitch;
        this.interModeRight1 = interModeRight1;
        this.interOrientRight1 = interOrientRight1;
        this.interSwitchRight1 = interSwitchRight1;
        this.interModeRight2 = interModeRight2;
        this.interOrientRight2 = interOrientRight2;
        this.interSwitchRight2 = interSwitchRight2;
        this.interModeRight3 = interModeRight3;
        this.interOrientRight3 = interOrientRight3;
        this.interSwitchRight3 = interSwitchRight3;
        this.interModeRight4 = interModeRight4;
        this.interOrientRight4 = interOrientRight4;
        this.interSwitchRight4 = interSwitchRight4;
        this.totalSwitchRight = totalSwitchRight;
    }

    /**
     * Leaves every field null; callers fill the record through the setters, and any field they
     * skip stays null.
     */
    public ModeBean() {
    }

    /**
     * The accessors are listed from the last field back to the first. Each getter returns the
     * stored reference and each setter overwrites it without validation, so an unset Boolean
     * reaches callers as null, not false.
     */
    public Boolean getTotalSwitchRight() {
        return totalSwitchRight;
    }

    /**
     * Setting the right group's overall flag does not change interSwitchRight1 to
     * interSwitchRight4; callers that want the slots to follow must set each one.
     */
    public void setTotalSwitchRight(Boolean totalSwitchRight) {
        this.totalSwitchRight = totalSwitchRight;
    }

    /**
     * The three values of a slot are set independently, so a slot can hold a switch value while
     * its mode and orientation are still null.
     */
    public Boolean getInterSwitchRight4() {
        return interSwitchRight4;
    }

    public void setInterSwitchRight4(Boolean interSwitchRight4) {
        this.interSwitchRight4 = interSwitchRight4;
    }

    public String getInterOrientRight4() {
        return interOrientRight4;
    }

    public void setInterOrientRight4(String interOrientRight4) {
        this.interOrientRight4 = interOrientRight4;
    }

    public String getInterModeRight4() {
        return interModeRight4;
    }

    public void setInterModeRight4(String interModeRight4) {
        this.interModeRight4 = interModeRight4;
    }

    public Boolean getInterSwitchRight3() {
        return interSwitchRight3;
    }

    public void setInterSwitchRight3(Boolean interSwitchRight3) {
        this.interSwitchRight3 = interSwitchRight3;
    }

    public String getInterOrientRight3() {
        return interOrientRight3;
    }

    public void setInterOrientRight3(String interOrientRight3) {
        this.interOrientRight3 = interOrientRight3;
    }

    public String getInterModeRight3() {
        return interModeRight3;
    }

    public void setInterModeRight3(String interModeRight3) {
        this.interModeRight3 = interModeRight3;
    }

    public Boolean getInterSwitchRight2() {
        return interSwitchRight2;
    }

    public void setInterSwitchRight2(Boolean interSwitchRight2) {
        this.interSwitchRight2 = interSwitchRight2;
    }

    public String getInterOrientRight2() {
        return interOrientRight2;
    }

    public void setInterOrientRight2(String interOrientRight2) {
        this.interOrientRight2 = interOrientRight2;
    }

    public String getInterModeRight2() {
        return interModeRight2;
    }

    public void setInterModeRight2(String interModeRight2) {
        this.interModeRight2 = interModeRight2;
    }

    public Boolean getInterSwitchRight1() {
        return interSwitchRight1;
    }

    public void setInterSwitchRight1(Boolean interSwitchRight1) {
        this.interSwitchRight1 = interSwitchRight1;
    }

    public String getInterOrientRight1() {
        return interOrientRight1;
    }

    public void setInterOrientRight1(String interOrientRight1) {
        this.interOrientRight1 = interOrientRight1;
    }

    public String getInterModeRight1() {
        return interModeRight1;
    }

    public void setInterModeRight1(String interModeRight1) {
        this.interModeRight1 = interModeRight1;
    }

    /**
     * Overall flag of the left group, which sits between the left slots and the right slots in the
     * constructor's parameter list; it is independent of totalSwitchRight.
     */
    public Boolean getTotalSwitch() {
        return totalSwitch;
    }

    public void setTotalSwitch(Boolean totalSwitch) {
        this.totalSwitch = totalSwitch;
    }

    /**
     * The left slot accessors mirror the right ones above with the same types, and differ only in
     * lacking the Right suffix.
     */
    public Boolean getInterSwitch4() {
        return interSwitch4;
    }

    public void setInterSwitch4(Boolean interSwitch4) {
        this.interSwitch4 = interSwitch4;
    }

    public String getInterOrient4() {
        return interOrient4;
    }

    public void setInterOrient4(String interOrient4) {
        this.interOrient4 = interOrient4;
    }

    public String getInterMode4() {
        return interMode4;
    }

    public void setInterMode4(String interMode4) {
        this.interMode4 = interMode4;
    }

    public Boolean getInterSwitch3() {
        return interSwitch3;
    }

    public void setInterSwitch3(Boolean interSwitch3) {
        this.interSwitch3 = interSwitch3;
    }

    public String getInterOrient3() {
        return interOrient3;
    }

    public void setInterOrient3(String interOrient3) {
        this.interOrient3 = interOrient3;
    }

    public String getInterMode3() {
        return interMode3;
    }

    public void setInterMode3(String interMode3) {
        this.interMode3 = interMode3;
    }

    public Boolean getInterSwitch2() {
        return interSwitch2;
    }

    public void setInterSwitch2(Boolean interSwitch2) {
        this.interSwitch2 = interSwitch2;
    }

    public String getInterOrient2() {
        return interOrient2;
    }

    public void setInterOrient2(String interOrient2) {
        this.interOrient2 = interOrient2;
    }

    public String getInterMode2() {
        return interMode2;
    }

    public void setInterMode2(String interMode2) {
        this.interMode2 = interMode2;
    }

    public Boolean getInterSwitch1() {
        return interSwitch1;
    }

    public void setInterSwitch1(Boolean interSwitch1) {
        this.interSwitch1 = interSwitch1;
    }

    public String getInterOrient1() {
        return interOrient1;
    }

    public void setInterOrient1(String interOrient1) {
        this.interOrient1 = interOrient1;
    }

    public String getInterMode1() {
        return interMode1;
    }

    public void setInterMode1(String interMode1) {
        this.interMode1 = interMode1;
    }

    /**
     * rightIcon, leftIcon and icon are separate Integer values; setting one leaves the others
     * untouched.
     */
    public Integer getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(Integer rightIcon) {
        this.rightIcon = rightIcon;
    }

    public Integer getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(Integer leftIcon) {
        this.leftIcon = leftIcon;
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
