package com.alnevex.nutil.base;

import android.app.Service;

/**
 * The base of the library's services (the push core and push service).
 */
public abstract class BaseService extends Service {
}
