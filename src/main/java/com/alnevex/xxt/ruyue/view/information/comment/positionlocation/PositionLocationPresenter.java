/*
 * Receives lifecycle and click callbacks from PositionLocationFragment. Each method body is empty,
 * so every call returns without changing any state.
 */
package com.alnevex.xxt.ruyue.view.information.comment.positionlocation;

public final class PositionLocationPresenter implements PositionLocationContract.Presenter {
    public PositionLocationPresenter(PositionLocationContract.View view) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onSubmitClicked() {
    }

    @Override
    public void onNearOffsetClicked() {
    }

    @Override
    public void onStationOffsetClicked() {
    }
}
