/*
 * Callback contract with two steps: a work step and a completion step.
 */
package com.norrerel.throat.surgeon.interfaces;

public interface IAsyncCallback {
	public void workToDo();

	public void onComplete();
}
