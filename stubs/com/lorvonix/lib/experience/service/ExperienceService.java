package com.lorvonix.lib.experience.service;

/** Stand-in for the host's guided-experience service, handed in through ApiManager. */
public interface ExperienceService {
    void showExperienceView(String scene, OnExperienceFinishCallback callback);
}
