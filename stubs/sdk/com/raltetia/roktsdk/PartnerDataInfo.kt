// Stand-in for the Rokt SDK's PartnerDataInfo.
package com.raltetia.roktsdk

class PartnerDataInfo(val timeStampedViewName: String?)
