// Stand-in for the liux framework OnPermissionListener: result of a PermissionTool request.
package com.liux.framework.permission;

import java.util.List;

public interface OnPermissionListener {
    void onPermission(List<String> granted, List<String> denied, List<String> deniedForever);
}
