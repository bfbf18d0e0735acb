/*
 * Stand-in for the AndPermission library (not served by the registries here): the callback that
 * receives the permissions of a request.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
