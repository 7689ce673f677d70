/*
 * Supplies empty jobPre, updateProgress and doCancel, so subclasses only need to implement doJob
 * and jobDone.
 */
package com.eltetor.integrate.sdk.common.intf;

import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;

public abstract class SimpleConsumingTask<E extends Entity,Result extends ResultEntity<E>> extends ConsumingTask<E, Result> {

	

	@Override
	protected void jobPre() {

	}


	@Override
	protected void updateProgress(E param) {

	}

	@Override
	protected void doCancel() {

	}

}
