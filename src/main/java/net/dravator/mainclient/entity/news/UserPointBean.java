/*
 * Extends the base request parameters with an int operateId and a sign string. Both are stored
 * exactly as set, nothing here computes or checks the sign, and getParamStr is inherited
 * unchanged.
 */
package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class UserPointBean extends BaseRequestParamters
{
    private int operateId;
    private String sign;

    public UserPointBean(String _actionUrl)
    {
        super( _actionUrl );
    }

    public int getOperateId()
    {
        return operateId;
    }

    public void setOperateId(int operateId)
    {
        this.operateId = operateId;
    }

    public String getSign()
    {
        return sign;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }
}
