package com.renvalio.experiment.fullstack

/** The experiment flag that turns on asking for consent to sensitive information. */
class SensitiveInformationConsentFeature
