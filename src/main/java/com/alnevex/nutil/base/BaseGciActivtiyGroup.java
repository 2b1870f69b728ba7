package com.alnevex.nutil.base;

/**
 * An activity hosting other activities as its children; ActivityStack reports the group, not
 * the child, as the top activity.
 */
public class BaseGciActivtiyGroup extends BaseActivity {
}
