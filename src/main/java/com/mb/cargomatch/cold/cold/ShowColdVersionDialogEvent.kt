package com.mb.cargomatch.cold.cold

// Asks the cold-chain main page to show its version dialog.
class ShowColdVersionDialogEvent
