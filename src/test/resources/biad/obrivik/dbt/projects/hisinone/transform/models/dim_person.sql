select
    id,
    name
from {{ source('staging', 'person') }}
