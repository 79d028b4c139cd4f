/*
 * Plain entity for a saved block program, read and written by BlockProgramBeanDao one column per
 * field.
 */
package com.robot.td.bean.dbbean;

/**
 * 保存的积木程序
 */
public class BlockProgramBean {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id back through setId.
     */
    private Long id;
    private String name;
    /**                       图标序号                       */
    private String icon;
    /**                       工作区（编码后的xml）                       */
    private String program;

    public BlockProgramBean(Long id, String name, String icon, String program) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.program = program;
    }

    /**
     * Lets the DAO create an empty instance and fill it through the setters.
     */
    public BlockProgramBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getProgram() {
        return this.program;
    }

    public void setProgram(String program) {
        this.program = program;
    }
}
