/*
 * Presenter for the interface-function screen. The constructor keeps no reference to the view, and
 * the lifecycle, submit and selection methods all have empty bodies, so calls in any order change
 * nothing.
 */
package com.alnevex.xxt.ruyue.view.information.comment.interfacefunction;

public final class InterfaceFunctionPresenter implements InterfaceFunctionContract.Presenter {

    public InterfaceFunctionPresenter(InterfaceFunctionContract.View view) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void submit() {
    }

    @Override
    public void selectGoodLook() {
    }

    @Override
    public void selectHardUse() {
    }

    @Override
    public void selectHardOperate() {
    }

}
