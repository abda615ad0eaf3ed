/*
 * Replaces RecyclerView's add, remove and cross-holder change animations with a fade-and-slide
 * effect, and leaves moves and same-holder changes to DefaultItemAnimator. animateAdd,
 * animateRemove and animateChange only queue holders and hide incoming views.
 * runPendingAnimations, which RecyclerView calls afterwards, starts the queued animations and
 * empties the queues. Outgoing views fade out at once over 300 ms, while incoming views wait 270
 * ms, then fade in while sliding up.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.widgets

import android.animation.Animator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class RecommendItemAnimator : DefaultItemAnimator() {

    var TAG = "RecommendItemAnimator"
    /**
     * Pending work queued during a layout pass by animateChange, animateAdd and animateRemove;
     * runPendingAnimations empties each list after starting its animations.
     */
    var mChangesList: MutableList<ChangeInfo2> = ArrayList()
    var mAddList: MutableList<AddOrRemoveInfo> = ArrayList()
    var mRemoveList: MutableList<AddOrRemoveInfo> = ArrayList()
    /**
     * Holders added in onAnimationStart and removed in onAnimationEnd; isRunning reads this list
     * so RecyclerView also waits for these views.
     */
    var mRunningItem: MutableList<ViewHolder> = ArrayList()

    override fun runPendingAnimations() {
        // The base class runs its own pending moves and same-holder changes first. Timing on
        // screen comes from each animation's start delay, not from the order the queues are
        // drained in.
        super.runPendingAnimations()
        if (!mChangesList.isEmpty()) {
            for (changeInfo in mChangesList) {
                doChangeAnim(changeInfo)
            }
            mChangesList.clear()
        }

        if (!mAddList.isEmpty()) {
            for (addInfo in mAddList) {
                doAddAnim(addInfo)
            }
            mAddList.clear()
        }

        if (!mRemoveList.isEmpty()) {
            for (removeInfo in mRemoveList) {
                doRemoveAnim(removeInfo)
            }
            mRemoveList.clear()
        }
    }

    private fun doAddAnim(addInfo: AddOrRemoveInfo) {
        val view = addInfo.holder?.itemView
        if (view != null) {
            // View.animate() returns the same ViewPropertyAnimator each time for a view, so the
            // duration and delay set in separate calls apply to the animation started below.
            view.animate().setDuration(300)
            view.animate().startDelay = 270
            // The view starts 30 percent of its height below its slot; a 200 px item starts 60 px
            // lower. The 270 ms delay lets removals, which run 300 ms from zero, nearly finish
            // first.
            view.translationY = view.measuredHeight * 0.3f
            view.animate().alpha(1f).translationY(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    addInfo.holder?.let {
                        mRunningItem.add(it)
                        dispatchAddStarting(addInfo.holder)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    addInfo.holder?.let {
                        mRunningItem.remove(it)
                    }
                    try {
                        // RecyclerView treats the holder as settled only after this call. An
                        // exception from it is printed rather than thrown out of the listener.
                        dispatchAddFinished(addInfo.holder)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
        }
    }

    private fun doRemoveAnim(removeInfo: AddOrRemoveInfo) {
        val view = removeInfo.holder?.itemView
        if (view != null) {
            view.animate().setDuration(300)
            view.animate().startDelay = 0
            // Removals fade out in place with no delay, so they play during the wait before
            // incoming views appear.
            view.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    removeInfo.holder?.let {
                        mRunningItem.add(it)
                        dispatchRemoveStarting(removeInfo.holder)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeInfo.holder?.let {
                        mRunningItem.remove(it)
                    }
                    // RecyclerView detaches and recycles the removed view only after it receives
                    // this finish call.
                    dispatchRemoveFinished(removeInfo.holder)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
        }
    }

    private fun doChangeAnim(changeInfo: ChangeInfo2) {
        val oldView = changeInfo.oldHolder?.itemView
        val newView = changeInfo.newHolder?.itemView
        // 老视图做淡出动画
        if (oldView != null) {
            oldView.animate().setDuration(300)
            oldView.animate().startDelay = 0
            oldView.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    changeInfo.oldHolder?.let { mRunningItem.add(it) }
                }

                override fun onAnimationEnd(animation: Animator) {
                    changeInfo.oldHolder?.let {
                        mRunningItem.remove(it)
                        // true marks this holder as the old side of the change.
                        dispatchChangeFinished(changeInfo.oldHolder, true)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    changeInfo.oldHolder?.let { mRunningItem.remove(it) }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
        }

        // 新视图做移入动画
        if (newView != null) {
            newView.animate().setDuration(300)
            // The new view enters like an added item: it waits 270 ms, then fades in over 300 ms
            // from 30 percent of its height below its slot.
            newView.animate().startDelay = 270
            newView.translationY = newView.measuredHeight * 0.3f
            newView.animate().alpha(1f).translationY(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    changeInfo.newHolder?.let { mRunningItem.add(it) }
                }

                override fun onAnimationEnd(animation: Animator) {
                    changeInfo.newHolder?.let {
                        mRunningItem.remove(it)
                        try {
                            // false marks the new side; errors are printed the same way as in the
                            // add path.
                            dispatchChangeFinished(changeInfo.newHolder, false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    changeInfo.newHolder?.let {
                        mRunningItem.remove(it)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
        }
    }

    /**
     * The base class hands this case to animateAdd or animateMove, so appearances still reach the
     * queues here.
     */
    override fun animateAppearance(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo): Boolean {
        return super.animateAppearance(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun animatePersistence(viewHolder: ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        return super.animatePersistence(viewHolder, preInfo, postInfo)
    }

    override fun animateDisappearance(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?): Boolean {
        return super.animateDisappearance(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun animateMove(holder: ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        return super.animateMove(holder, fromX, fromY, toX, toY)
    }

    override fun animateRemove(holder: ViewHolder?): Boolean {
        // Returning true tells RecyclerView that an animation is pending, so it calls
        // runPendingAnimations later.
        mRemoveList.add(AddOrRemoveInfo(holder))
        return true
    }

    override fun animateAdd(holder: ViewHolder?): Boolean {
        mAddList.add(AddOrRemoveInfo(holder))
        // Hidden now so the item does not flash at full opacity during the delay before doAddAnim
        // fades it in.
        holder?.itemView?.alpha = 0F
        return true
    }

    override fun animateChange(oldHolder: ViewHolder?, newHolder: ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        // Only a change that swaps in a different holder gets the cross-fade; the new view is
        // hidden until it slides in. A holder rebound in place is left to the base class.
        if (oldHolder != newHolder) {
            // 不同的ViewHolder发生变化的情况处理
            mChangesList.add(ChangeInfo2(oldHolder, newHolder))
            if (oldHolder != null) {
                // Ends any animation still running on the old view, so its fade-out starts from a
                // settled state.
                endAnimation(oldHolder)
            }
            newHolder?.itemView?.alpha = 0F
        } else {
            super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)
        }
        return true
    }

    override fun isRunning(): Boolean {
        // Reports busy while any animation started here is running or the base class still has
        // work.
        return !mRunningItem.isEmpty() || super.isRunning()
    }


}
