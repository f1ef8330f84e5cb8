/*
 * Holds one item's kind as a single int code and offers a boolean check and a chainable setter for
 * each of five kinds; each setter overwrites the code, so an item is only ever one kind at a time.
 */
package com.peltavik.shifu.data.bean;

public class TopicBean {

    static final public int TYPE_TITLE_BIG  = 1;    // 大标题
    static final public int TYPE_TITLE = 2;         // 标题
    static final public int TYPE_OPTION_SINGLE = 3; // 单选
    static final public int TYPE_OPTION_MULTIPLE = 4; // 多选
    static final public int TYPE_SUBMIT = 5;        // 提交

    public boolean isBigTitle(){
        return TYPE_TITLE_BIG == type;
    }

    public TopicBean setBigTitle(){
        type = TYPE_TITLE_BIG;
        return this;
    }

    public boolean isTitle(){
        return TYPE_TITLE == type;
    }

    public TopicBean setTitle(){
        type = TYPE_TITLE;
        return this;
    }

    public boolean isSingleOption(){
        return TYPE_OPTION_SINGLE == type;
    }

    public TopicBean setSingleOption(){
        type = TYPE_OPTION_SINGLE;
        return this;
    }

    public boolean isMultipleOption(){
        return TYPE_OPTION_MULTIPLE == type;
    }

    public TopicBean setMultipleOption(){
        type = TYPE_OPTION_MULTIPLE;
        return this;
    }

    public boolean isSubmit(){
        return TYPE_SUBMIT == type;
    }

    public TopicBean setSubmit(){
        type = TYPE_SUBMIT;
        return this;
    }

    /**
     * Starts at 0, which matches none of the five constants, so every is-check returns false until
     * a setter runs.
     */
    private int type;


}
