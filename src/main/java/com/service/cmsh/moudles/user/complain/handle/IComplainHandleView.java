/*
 * Same contract as IServiceHandleView, under a name for the complaint handling screen.
 */
package com.service.cmsh.moudles.user.complain.handle;

import com.service.cmsh.moudles.user.afterservice.handle.IServiceHandleView;

public interface IComplainHandleView extends IServiceHandleView {
}
