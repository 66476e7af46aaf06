package app.access

/**
 * What the detail screen's access gate decided for an episode: app.support.NoneMemberState (play),
 * VipState (VIP needed), NeedPurchase (buy the title) or Denied (the server refused).
 */
abstract class AccessResult
