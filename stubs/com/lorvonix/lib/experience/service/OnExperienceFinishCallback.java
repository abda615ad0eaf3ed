package com.lorvonix.lib.experience.service;

/** Stand-in for the experience service's end of a guide. */
public interface OnExperienceFinishCallback {
    void onSubmit();

    void onCancel();
}
